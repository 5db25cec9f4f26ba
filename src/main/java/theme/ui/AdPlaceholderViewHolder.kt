/*
 * Row holder for an ad placeholder: the factory inflates ad_placeholder_item without attaching it
 * and wraps the view in RootViewBinding.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.RootViewBinding

class AdPlaceholderViewHolder(binding: RootViewBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        /**
         * One shared stateless factory serves every caller.
         */
        val factory = Factory()
    }

    class Factory {
        fun createFromParent(parent: ViewGroup): AdPlaceholderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return create(layoutInflater, parent)
        }

        /**
         * createFromParent delegates here using an inflater from the parent's context.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): AdPlaceholderViewHolder {
            val view = layoutInflater.inflate(R.layout.ad_placeholder_item, parent, false)
            val binding = RootViewBinding(view)
            return AdPlaceholderViewHolder(binding)
        }
    }
}
