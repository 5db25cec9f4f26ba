/*
 * Creates ViewModels by reflection through a constructor taking one Application, so every
 * ViewModel built here must declare one.
 */
package app.utils

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class AppViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        //ViewModel的构造方法需要Application对象，因此通过反射调用该构造方法来实例化ViewModel对象
        val constructor = modelClass.getDeclaredConstructor(Application::class.java)
        // Allows non-public constructors to be used too.
        constructor.isAccessible = true
        return constructor.newInstance(application)
    }
}
