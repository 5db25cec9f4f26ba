/*
 * Turns the pager's visibility hint and the resume/pause lifecycle into single onShown and
 * onHidden calls for subclasses. The root view is inflated once from a fixed layout and kept.
 * bindViews runs on that view each time it is requested. Visibility changes count only after the
 * view exists.
 */
package sticker.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ikeyboard.theme.zombie.skull.R

abstract class LazyTabFragment : BaseScreenFragment() {


    abstract fun prepareLayout()
    abstract fun bindViews(rootView:View)
    open fun onShown() {}
    open fun onHidden() {}
    /**
     * Cached root view. Later onCreateView calls reuse it instead of inflating again, so
     * prepareLayout runs only before the first inflate.
     */
    private var view: View? = null
    private var viewCreated: Boolean = false
    /**
     * True after onShown and false after onHidden. The guards check it so neither callback fires
     * twice in a row.
     */
    private var resumedVisible = false


    private fun updateVisibility(visible: Boolean) {
        resumedVisible = visible
        if(visible){
            onShown()
        }else{
            onHidden()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view == null) {
            prepareLayout()
            view = inflater.inflate(R.layout.category_fragment_foryou, container, false)
        }
        bindViews(view!!)
        viewCreated = true
        if (userVisibleHint) {
            setUserVisibleHint(true)
        }

        return view;
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            if (resumedVisible) {
                updateVisibility(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            if (!resumedVisible) {
                updateVisibility(true)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (viewCreated) {
            if (!resumedVisible && isVisibleToUser) {
                updateVisibility(true)
            } else if (resumedVisible && !isVisibleToUser) {
                updateVisibility(false)
            }
        }
    }
}
