/*
 * Makes the ads package's binding fragment available under app.home, keeping the same binding
 * type.
 */
package app.home

import androidx.viewbinding.ViewBinding
import app.ads.BaseBindingFragment as BindingFragment

abstract class BaseBindingFragment<Bind : ViewBinding> : BindingFragment<Bind>()
