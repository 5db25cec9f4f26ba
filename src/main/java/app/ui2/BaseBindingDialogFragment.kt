package app.ui2

typealias BaseBindingDialogFragment = app.ui.BaseBindingDialogFragment
