package app.home

import androidx.viewbinding.ViewBinding
import app.common.BindingFragment

abstract class BaseBindingFragment<Bind : ViewBinding> : BindingFragment<Bind>()
