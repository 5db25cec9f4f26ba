/*
 * Single shared AdLoader instance configured with its own key string.
 */
package transition

import ads2.AdLoader

object PreviewNative : AdLoader("st_preview_nab") {
}
