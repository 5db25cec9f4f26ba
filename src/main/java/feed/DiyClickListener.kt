package feed

import android.view.View

/** A tap on the top card's create-theme entry (the AI style card in the test group). */
class DiyClickListener(private val holder: ThemeTopViewHolder, private val selfCreateStyle: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.callback?.onCreateTheme(selfCreateStyle)
    }
}
