/* Stand-in for AndroidX Activity (activity-ktx): `by viewModels()` for a ComponentActivity. */
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factory = factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, { viewModelStore }, factory, { extrasProducer?.invoke() ?: defaultViewModelCreationExtras })
}
