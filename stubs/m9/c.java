// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): RefactoredDefaultItemAnimator under the
// shortened name, the item animator of expandable lists.
package m9;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class c extends DefaultItemAnimator {
}
