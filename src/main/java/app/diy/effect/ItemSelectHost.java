package app.diy.effect;

import com.bralerix.data.model.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A list part that reports the item the user selects. */
public class ItemSelectHost {
    public Function1<Item, Unit> onItemSelected;
}
