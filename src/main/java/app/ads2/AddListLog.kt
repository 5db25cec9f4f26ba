/*
 * Function object that builds a log line of list sizes around an add; the string is formed only
 * when it is invoked.
 */
package app.ads2

class AddListLog(
    val beforeSize: Int,
    val afterSize: Int,
    val endSize: Int,
    val list: List<Ad>
) : () -> String {

    override fun invoke(): String {
        return "AdCache: addList beforeSize $beforeSize , afterSize = $afterSize , endSize $endSize , list.size : ${list.size}"
    }

}
