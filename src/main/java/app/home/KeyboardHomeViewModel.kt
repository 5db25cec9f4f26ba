/*
 * Holds the home screen's load state and category list as LiveData and fills them by running
 * FetchCategoriesJob in viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.data.model.keyboard.HomeCategory
import kotlinx.coroutines.launch
import theme.ui.LoadState

class KeyboardHomeViewModel : ViewModel() {
    val mutableLoadingState: MutableLiveData<LoadState> = MutableLiveData<LoadState>()
    /**
     * Each public name refers to the same object as its mutable field, so observers of either see
     * every write.
     */
    val loadingState: MutableLiveData<LoadState> = mutableLoadingState
    val mutableCategories: MutableLiveData<List<HomeCategory>> = MutableLiveData<List<HomeCategory>>()
    val categories: MutableLiveData<List<HomeCategory>> = mutableCategories

    fun fetchCategories() {
        // Every call launches a new job.
        viewModelScope.launch { FetchCategoriesJob(this@KeyboardHomeViewModel).run(this) }
    }
}
