/*
 * Contract for reacting to a splash launch, which passes its launcher type, and to the splash
 * finishing.
 */
package app.splash

interface SplashCallback {
    fun onSplashLaunch(launcherType: String)

    fun onSplashFinished()
}
