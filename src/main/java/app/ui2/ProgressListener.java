/*
 * Implementation of BothLineProgress.OnProgressListener that declares no members of its own.
 */
package app.ui2;

import com.bralerix.floatingkbd.BothLineProgress;

public final class ProgressListener implements BothLineProgress.OnProgressListener {
}
