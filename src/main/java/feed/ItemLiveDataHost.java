package feed;

import androidx.lifecycle.MutableLiveData;

import com.bralerix.data.model.Item;

import app.util.click.ErrorState;

/** A list part that posts the clicked item, once, to whoever observes it. */
public class ItemLiveDataHost {
    public final MutableLiveData<ErrorState<Item>> liveData = new MutableLiveData<>();
}
