package io

enum class ApplyState {
    APPLIED, APPLY, DOWNLOAD, DOWNLOADING, REWARD_UNLOCK, FREE,

    // States of the theme content page's download
    PENDING, DOWNLOAD_FAILED, INITIAL, FINISH, FAKE_APPLIED, PAID
}
