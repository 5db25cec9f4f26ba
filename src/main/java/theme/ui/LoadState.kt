/*
 * States a loading operation can be in: in progress, finished, or failed.
 */
package theme.ui

enum class LoadState {
    LOADING, COMPLETE, ERROR
}
