package convert;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ListConverter {

    /** The items as parcelables: parcelable items as they are, others as a bundle holding their text under "v". */
    public static ArrayList<Parcelable> toParcelableList(List<?> list) {
        ArrayList<Parcelable> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (Object item : list) {
            if (item instanceof Parcelable) {
                out.add((Parcelable) item);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("v", String.valueOf(item));
                out.add(bundle);
            }
        }
        return out;
    }
}
