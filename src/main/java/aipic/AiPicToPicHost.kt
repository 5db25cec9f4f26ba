package aipic

/** A pager page host: the page asked for and the page shown. */
interface AiPicToPicHost {
    var pendingPosition: Int
    var currentPosition: Int
}
