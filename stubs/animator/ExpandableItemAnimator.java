// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): RefactoredDefaultItemAnimator as some callers name it.
package animator;

public class ExpandableItemAnimator extends m9.c {
}
