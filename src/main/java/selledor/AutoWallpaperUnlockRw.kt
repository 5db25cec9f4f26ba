package selledor

import ads2.LazyHolder

object AutoWallpaperUnlockRw : LazyHolder("aw_unlock_rw")
