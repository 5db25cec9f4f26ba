package base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.bralerix.ui.BaseActivity

/**
 * Base activity that inflates its view binding and uses the binding's root as content view.
 */
abstract class BindingActivity<Binding : ViewBinding> : BaseActivity() {
    lateinit var binding: Binding

    /** The binding once created, null before. */
    val realBinding: Binding?
        get() = if (::binding.isInitialized) binding else null

    abstract fun createBinding(): Binding

    override fun getPageName() = ""

    open fun initViews() {
    }

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = createBinding()
        val contentView = binding!!.root
        setContentView(contentView)

        initViews()
        initData()
    }
}
