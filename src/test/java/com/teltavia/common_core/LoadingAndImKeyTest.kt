package com.teltavia.common_core

import com.teltavia.common_core.utils.LoadingDialogInterFace
import com.teltavia.common_im.chatroom.config.ImAppInfoUtils
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingAndImKeyTest : AppHost() {

    // the loading dialog that every base screen shows: its done animation ends it without looping back
    @Test
    fun theLoadingDialogsDoneAnimationDismissesIt() {
        val main = Screens.logInToMain()
        val dialog = LoadingDialogInterFace(main)
        dialog.showLoading("Loading")
        assertTrue(dialog.isShowing)
        dialog.showSuccess("Done")
        assertTrue(Screens.waitFor { !dialog.isShowing })
        assertFalse(main.isFinishing)
    }

    // after log-in the IM kit is set up with the app key that the manifest holds
    @Test
    fun theImKitGetsTheManifestsAppKey() {
        val main = Screens.logInToMain()
        assertEquals("nim-app-key", ImAppInfoUtils.readAppKey(main.application))
    }
}
