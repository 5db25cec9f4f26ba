package feed

import android.view.View

/** A tap on the top card's keyboard preview: the keyboard is set up (or its themes opened). */
class ThemeTopClickAction(private val holder: ThemeTopViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.callback?.onSetupKeyboard()
    }
}
