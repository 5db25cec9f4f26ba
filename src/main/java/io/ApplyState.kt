package io

enum class ApplyState {
    APPLIED, APPLY, DOWNLOAD, DOWNLOADING, REWARD_UNLOCK, FREE
}
