/*
 * Entry points for the attendance flow's steps: proceeding checks whether the device is active,
 * and either completed authentication shows the loader and then loads the menu.
 */
package com.norledor.swtsrishti

// Proceed: the device's activation is checked, which leads on to the device credential.
suspend fun proceedAttendance(activity: MainActivity) {
    activity.chkIsActiveDevice()
}

// After the biometric prompt: the user's menu opens.
suspend fun onBiometricSucceeded(activity: MainActivity) {
    activity.loader.show()
    activity.loadMenu()
}

// After the device-credential screen: the user's menu opens.
suspend fun onActivityAuthenticated(activity: MainActivity) {
    onBiometricSucceeded(activity)
}
