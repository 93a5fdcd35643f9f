package com.teltavia.common_core

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltavia.common_core.dialog.ShowCopyTextDialog
import com.teltavia.common_core.network.config.MarketingUserManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.module_me.email.databasefile.SelectEmailAllDatabaseFileActivity
import com.teltavia.module_me.email.databasefile.SelectEmailDatabaseFileActivity
import com.teltavia.common_core.utils.update.DownloadService
import com.teltavia.common_core.utils.update.UpDateDialog
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.marketing.push.PhoneChannelPushActivity
import com.teltavia.module_customer.leads.MainFaceBookLeadsListActivity
import com.teltavia.module_login.activity.LoginActivity
import com.teltavia.module_login.activity.SplashActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommonServicesJobsTest : AppHost() {

    /** The server's live list of releases: a test publishes one and takes it back, as the other tests share the server. */
    @Suppress("UNCHECKED_CAST")
    private fun releases(): MutableList<JsonObject> {
        val collection = server.store().javaClass.getDeclaredMethod("collection", String::class.java)
        collection.isAccessible = true
        return collection.invoke(server.store(), "versions") as MutableList<JsonObject>
    }

    /** Publishes a file on the server through its upload endpoint; answers the URL it is served under. */
    private fun publish(bytes: ByteArray, name: String): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody("application/vnd.android.package-archive".toMediaType())).build()
        val request = Request.Builder().url(server.url() + "crm/app/contacts/uploadFile")
            .header("apptoken", MarketingUserManager.getInstance().userInfo!!.appToken).post(body).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("data").asString }
    }

    private fun startAgain(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java, Screens.launcherIntent()).setup()
        (ShadowDialog.getLatestDialog() as? com.teltavia.module_login.dialog.ShowAgreementDialog)?.btnRight?.performClick()
        return Screens.open(Screens.nextStarted(10_000)!!)
    }

    // Job 100: a newer release on the server offers the update when the main screen starts; its download is handed to the installer
    @Test
    fun aNewerReleaseIsOfferedAndItsDownloadGoesToTheInstaller() {
        Screens.logInToMain()
        assertFalse(ShadowDialog.getLatestDialog() is UpDateDialog)
        val apk = ByteArray(4096) { (it % 251).toByte() }
        val release = JsonObject().apply {
            addProperty("id", 80099); addProperty("osType", "2"); addProperty("version", "2.5.0")
            addProperty("url", publish(apk, "marketing-2.5.0.apk")); addProperty("tip", "A new dashboard")
            addProperty("jump", 0); addProperty("forced", "0")
        }
        releases().add(release)
        try {
            startAgain()
            lateinit var dialog: UpDateDialog
            assertTrue(Screens.waitFor { (ShadowDialog.getLatestDialog() as? UpDateDialog)?.also { dialog = it }?.isShowing == true })
            assertEquals("2.5.0", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
            assertEquals("A new dashboard", dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_cancel).visibility)
            Screens.tap(dialog.findViewById(R.id.tv_ok))
            assertFalse(dialog.isShowing)
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.switching_to_background_to_download_the_latest_version), ShadowToast.getTextOfLatestToast())

            val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(DownloadService::class.java.name, download.component!!.className)
            val service = Robolectric.buildService(DownloadService::class.java, download).create().get()
            service.onStartCommand(download, 0, 1)
            val installer = Screens.nextStarted(10_000)!!
            assertEquals(Intent.ACTION_VIEW, installer.action)
            assertEquals("application/vnd.android.package-archive", installer.type)
            val saved = File(service.getExternalFilesDir("apk"), "${service.packageName}.apk")
            assertTrue(saved.readBytes().contentEquals(apk))
        } finally {
            releases().remove(release)
        }
    }

    // A forced release leaves no way to put the update off
    @Test
    fun aForcedReleaseHidesCancel() {
        Screens.logInToMain()
        val release = JsonObject().apply {
            addProperty("id", 80098); addProperty("osType", "2"); addProperty("version", "2.4.10")
            addProperty("url", ""); addProperty("tip", "Security fix"); addProperty("jump", 0); addProperty("forced", "1")
        }
        releases().add(release)
        try {
            startAgain()
            lateinit var dialog: UpDateDialog
            assertTrue(Screens.waitFor { (ShadowDialog.getLatestDialog() as? UpDateDialog)?.also { dialog = it }?.isShowing == true })
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel).visibility)
            dialog.onBackPressed()
            assertTrue(dialog.isShowing)
        } finally {
            releases().remove(release)
        }
    }

    private fun pushBody(type: String, id: String, field1: String = "", field2: String = "", field3: String = "") =
        """{"display_type":"notification","msg_id":"m$type","body":{"title":"CRM","text":"t","ticker":"t","after_open":"go_activity"},""" +
            """"extra":{"type":"$type","id":"$id","backupField1":"$field1","backupField2":"$field2","backupField3":"$field3"}}"""

    /** Umeng's vendor-channel page with the payload its receiver hands on; answers the screen it opens. */
    private fun tapPush(body: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        val page = Robolectric.buildActivity(PhoneChannelPushActivity::class.java).setup().get()
        page.onMessage(Intent().putExtra("body", body))
        val next = Screens.nextStarted()!!
        assertTrue(page.isFinishing)
        return next
    }

    // Job 101: each push type opens its screen with the record's id; type 0 opens the message tab
    @Test
    fun aTappedPushOpensTheScreenOfItsType() {
        Screens.logInToMain()
        val clue = tapPush(pushBody("4", "1"))
        assertEquals("com.teltavia.module_customer.clue.ClueInfoActivity", clue.component!!.className)
        assertEquals("1", clue.getBundleExtra("clueInfo")!!.getString("clueId"))
        val inquiry = tapPush(pushBody("5", "2", "3", "Global Parts GmbH", "0"))
        assertEquals("2", inquiry.getBundleExtra("inquiryInfo")!!.getString("inquiryId"))
        assertEquals("3", inquiry.getBundleExtra("inquiryInfo")!!.getString("companyId"))
        val customer = tapPush(pushBody("6", "3"))
        assertEquals("3", customer.getStringExtra("companyId"))
        // type 8 opens the organisation's Facebook leads, all of them, as the workbench's entry does
        val leads = Screens.open<MainFaceBookLeadsListActivity>(tapPush(pushBody("8", "")))
        assertTrue(Screens.waitFor { listOf("Grace Kim", "Diego Alvarez").all { text(leads.window.decorView, it) != null } })
        val messages = tapPush(pushBody("0", ""))
        assertEquals("0", messages.getStringExtra("jumpType"))
        val main = Screens.open<MainActivity>(messages)
        assertEquals(4, main.findViewById<androidx.viewpager.widget.ViewPager>(com.teltavia.marketing.R.id.view_pager).currentItem)
    }

    // A push tapped after log-out leads to log-in, not to the record
    @Test
    fun aPushWithoutASessionLeadsToLogin() {
        assertEquals(LoginActivity::class.java.name, tapPush(pushBody("4", "1")).component!!.className)
    }

    /** The shown text view with exactly this text under [root]. */
    private fun text(root: View, text: String): TextView? =
        Screens.find(root) { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** Lays the view out on a phone-sized screen, as a frame would. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The list row that shows [view]. */
    private fun rowOf(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The nearest view holding [view] (itself included) with this id, or null. */
    private fun within(view: View, id: Int): View? {
        var v: Any? = view
        while (v is View && v.id != id) v = v.parent
        return v as? View
    }

    // Job 105: a long press on a value of a customer's detail (Details tab) offers to copy it, and Copy puts it on the clipboard
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
    fun aLongPressCopiesTheShownValue() {
        val main = Screens.logInToMain()
        lateinit var tag: View
        assertTrue(Screens.waitFor { Screens.findShown<View>(main.window.decorView, com.teltavia.module_workbench.R.id.cs_customer_number)?.also { tag = it } != null })
        Screens.tap(tag)
        val list = Screens.open<com.teltavia.module_customer.customer.MainCustomerActivity>(Screens.nextStarted()!!)
        val customers = list.supportFragmentManager.findFragmentById(com.teltavia.module_customer.R.id.fl_parent) as com.teltavia.module_customer.customer.MainCustomerFragment
        assertTrue(Screens.waitFor { (customers.customerAdapter?.data?.size ?: 0) > 0 })
        (Screens.find(customers.requireView()) { it is RecyclerView } as RecyclerView)
            .scrollToPosition(customers.customerAdapter!!.data.indexOfFirst { (it as com.teltavia.common_core.bean.HomeCustomerItem).companyName == "Brightway Lighting Ltd." })
        lateinit var name: View
        assertTrue(Screens.waitFor { text(list.window.decorView, "Brightway Lighting Ltd.")?.also { name = it } != null })
        Screens.tap(Screens.find(rowOf(name)) { it.hasOnClickListeners() }!!)
        val detail = Screens.open<android.app.Activity>(Screens.nextStarted()!!)
        // the tabs come with the customer's top info, which the detail asks the server for
        val tabs = detail.findViewById<com.google.android.material.tabs.TabLayout>(com.teltavia.module_customer.R.id.tab_layout)
        assertTrue(Screens.waitFor { tabs.getTabAt(1) != null })
        tabs.getTabAt(1)!!.select()
        val field = com.teltavia.module_customer.R.id.cs_parent
        lateinit var value: View
        assertTrue(Screens.waitFor { text(detail.window.decorView, "LED panel lights")?.let { within(it, field) }?.also { value = it } != null })
        value.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as ShowCopyTextDialog
        // Copy stands above Cancel
        val copyBox = dialog.findViewById<View>(R.id.tv_copy)
        assertTrue(Screens.waitFor { copyBox.height > 0 } && copyBox.bottom <= dialog.findViewById<View>(R.id.tv_cancel).top)
        Screens.tap(dialog.findViewById(R.id.tv_copy))
        assertFalse(dialog.isShowing)
        val clipboard = detail.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("LED panel lights", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(detail.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())
    }

    private fun rowNamed(list: RecyclerView, name: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> (row.findViewById<TextView>(com.teltavia.module_me.R.id.tv_name))?.text?.toString() == name }

    // Job 103: the workbench's library tile opens the document library, which lists its kinds, opens a folder, and previews a file from a copy made on the server
    @Test
    fun theDocumentLibraryOpensAFolderAndPreviewsAFile() {
        val main = Screens.logInToMain()
        lateinit var tile: View
        assertTrue(Screens.waitFor { text(main.window.decorView, main.getString(com.teltavia.module_workbench.R.string.zlk_file_str))?.also { tile = it } != null })
        Screens.tap(rowOf(tile))
        val kinds = Screens.open<SelectEmailAllDatabaseFileActivity>(Screens.nextStarted()!!)
        val kindRows = kinds.findViewById<RecyclerView>(com.teltavia.module_me.R.id.recycler_view)
        assertTrue(Screens.waitFor { kindRows.childCount == 3 })
        // the kinds in the app's order; the company's documents hold the organisation's catalogue
        assertEquals(listOf("Personal document", "Company document", "Shared document"),
            (0 until 3).map { (Screens.find(kindRows.getChildAt(it)) { v -> v is TextView && v.isShown } as TextView).text.toString() })
        Screens.tap(kindRows.getChildAt(1))
        val library = Screens.open<SelectEmailDatabaseFileActivity>(Screens.nextStarted()!!)
        lateinit var folder: View
        assertTrue(Screens.waitFor {
            val rows = Screens.findShown<RecyclerView>(library.window.decorView, com.teltavia.module_me.R.id.recycler_view)
            rows != null && rowNamed(rows, "Price list.pdf") != null && rowNamed(rows, "Product catalogues")?.also { folder = it } != null
        })
        // the breadcrumb stands above the list it names; browsing offers no selection bar
        val crumb = Screens.findShown<View>(library.window.decorView, com.teltavia.module_me.R.id.rv_top)!!
        assertTrue(crumb.bottom <= (folder.parent as View).top)
        assertFalse(library.findViewById<View>(com.teltavia.module_me.R.id.tv_send).isShown)
        // the other organisation's and the other kinds' documents are not listed
        assertTrue(Screens.find(library.window.decorView) { it is TextView && it.text.toString() in setOf("Test handbook.pdf", "LED panel datasheet.pdf") } == null)
        Screens.tap(folder.findViewById(com.teltavia.module_me.R.id.cs_parent))
        lateinit var file: View
        assertTrue(Screens.waitFor {
            val rows = Screens.findShown<RecyclerView>(library.window.decorView, com.teltavia.module_me.R.id.recycler_view)
            rows != null && rowNamed(rows, "Catalogue 2024.pdf")?.also { file = it } != null
        })
        // the path reads both its levels on one line, the kind, then the folder
        val path = Screens.findShown<View>(library.window.decorView, com.teltavia.module_me.R.id.rv_top)!!
        val levels = listOf("Company document", "Product catalogues").map { name -> Screens.find(path) { it is TextView && it.text.toString() == name }!! }
        val (kind, folderName) = levels.map { com.teltavia.module_customer.Overlaps.box(it) }
        assertTrue(levels.all { com.teltavia.module_customer.Overlaps.seen(it) } && kind.top == folderName.top && kind.right <= folderName.left && folderName.right <= com.teltavia.module_customer.Overlaps.box(path).right)
        Screens.tap(file.findViewById(com.teltavia.module_me.R.id.cs_parent))
        val preview = Screens.nextStarted(10_000)!!
        assertEquals(Intent.ACTION_VIEW, preview.action)
        val copy = server.store().records("fileCopies").last()
        assertEquals(80102, copy.get("documentId").asInt)
        assertEquals(server.contentUrl() + copy.get("fileKey").asString, preview.dataString)
    }

    // A user whose role has no document library gets a refusal from the tile, and no screen opens
    @Test
    fun theLibraryTileRefusesAUserWithoutTheLibrary() {
        val main = Screens.logInToMain("lina")
        lateinit var tile: View
        assertTrue(Screens.waitFor { text(main.window.decorView, main.getString(com.teltavia.module_workbench.R.string.zlk_file_str))?.also { tile = it } != null })
        Screens.tap(rowOf(tile))
        assertEquals(main.getString(R.string.you_no_database_file_form_access_and_cannot_view_it), ShadowToast.getTextOfLatestToast())
        assertEquals(null, Screens.nextStarted(1_000))
    }

    // Job 102: a WhatsApp message arriving on the socket posts a notification, and tapping it opens the chat, which reads the message
    @Test
    fun aWhatsAppMessageNotifiesAndItsNotificationOpensTheChat() {
        val main = Screens.logInToMain()
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_chat))
        val notifications = shadowOf(main.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(Screens.waitFor(20_000) {
            // the socket may still be opening: the contact writes again until the app is told
            server.receiveWhatsApp("8613800138000", "49301234567", "Lukas Meyer", "Is the sample ready?")
            Screens.waitFor(1_000) { notifications.allNotifications.isNotEmpty() }
        })
        val tap = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent
        val target = main.packageManager.resolveActivity(tap, 0)!!.activityInfo
        assertEquals("com.teltavia.module_chat.ui.WhatsAppChatActivity", target.name)
        assertEquals("49301234567", tap.getBundleExtra("bundle")!!.getString("chatWaAccount"))
        Screens.open<android.app.Activity>(tap.setClassName(main, target.name))
        assertTrue(Screens.waitFor {
            server.store().records("waMessages").filter { it.get("content")?.asString == "Is the sample ready?" }.all { it.get("readFlag").asInt != 0 }
        })
    }

    /** A message that the contact sent from WhatsApp (no WhatsApp network stands behind the server), placed in the chat. */
    @Suppress("UNCHECKED_CAST")
    private fun arrives(chat: String, id: Int, type: String, url: String, name: String) {
        val collection = server.store().javaClass.getDeclaredMethod("collection", String::class.java).apply { isAccessible = true }
        val messages = collection.invoke(server.store(), "waMessages") as MutableList<JsonObject>
        messages.add(messages.last { it.get("chatWaAccount").asString == chat && !it.get("fromMe").asBoolean }.deepCopy().apply {
            addProperty("id", id); addProperty("messageId", "3EB0000000000018$id"); addProperty("type", type)
            addProperty("content", ""); addProperty("contentQiniuUrl", url); addProperty("extendedJson", "{\"fileName\":\"$name\"}")
            addProperty("timeStamp", System.currentTimeMillis() + id)
        })
    }

    // Job 104: in a WhatsApp chat, a picture bubble opens the viewer, whose download is saved; a video bubble opens the player, a file's its file
    @Test
    fun aChatPictureOpensInTheViewerAndItsDownloadIsSaved() {
        val main = Screens.logInToMain()
        val bytes = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val picture = publish(bytes, "sample.jpg")
        val clip = publish(ByteArray(1024), "clip.mp4")
        arrives("6591234567", 180001, "2", picture, "sample.jpg")
        arrives("6591234567", 180002, "4", clip, "clip.mp4")
        val document = publish("%PDF-1.4 offer".toByteArray(), "offer.pdf")
        arrives("6591234567", 180003, "3", document, "offer.pdf")
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_chat))
        lateinit var tab: com.teltavia.module_chat.fragment.MainWhatsAppFragment
        assertTrue(Screens.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<com.teltavia.module_chat.fragment.MainWhatsAppFragment>().firstOrNull()?.also { tab = it }
                ?.sessionAdapter?.data?.isNotEmpty() == true
        })
        val sessions = tab.requireView().findViewById<RecyclerView>(com.teltavia.module_chat.R.id.recycler_view)
        layOut(sessions)
        Screens.tap(sessions.findViewHolderForAdapterPosition(tab.sessionAdapter!!.data.indexOfFirst { it.chatWaAccount == "6591234567" })!!.itemView)
        val page = Screens.open<android.app.Activity>(Screens.nextStarted()!!)
        val list = Screens.find(page.window.decorView) { it is RecyclerView && it.id == com.teltavia.module_chat.R.id.recycler_view } as RecyclerView
        /** The bubble of the message whose file is [url]. */
        fun bubble(url: String): View? {
            layOut(list)
            val adapter = list.adapter as com.teltavia.module_chat.basechat.adapter.WhatsAppChatAdapter
            val at = adapter.data.indexOfFirst { (it.attachment as? com.teltavia.module_chat.basechat.model.ImFileAttachment)?.url == url }
            if (at < 0) return null
            list.scrollToPosition(at + adapter.headerLayoutCount)
            return list.findViewHolderForAdapterPosition(at + adapter.headerLayoutCount)?.itemView?.findViewById<View>(com.teltavia.module_chat.R.id.cs_parent)
                ?.takeIf { it.height > 0 }
        }
        lateinit var shown: View
        assertTrue(Screens.waitFor { bubble(picture)?.also { shown = it } != null })
        Screens.tap(shown)
        val viewer = ShadowDialog.getLatestDialog()
        // the user has given the app access to files in the system settings
        shadowOf(main.application).grantPermissions(com.hjq.permissions.Permission.MANAGE_EXTERNAL_STORAGE)
        // the download icon shows, with a size
        val download = Screens.findShown<View>(viewer.window!!.decorView, R.id.iv_down_load)!!
        assertTrue(Screens.waitFor { com.teltavia.module_customer.Overlaps.seen(download) })
        Screens.tap(download)
        assertTrue(Screens.waitFor(10_000) { ShadowToast.getTextOfLatestToast()?.startsWith("Picture saved to ") == true })
        val saved = File(ShadowToast.getTextOfLatestToast().removePrefix("Picture saved to "))
        assertTrue(saved.readBytes().contentEquals(bytes))
        viewer.dismiss()
        assertTrue(Screens.waitFor { bubble(clip)?.also { shown = it } != null })
        Screens.tap(shown)
        val player = Screens.open<com.teltavia.common_core.media.VideoMsgPlayerActivity>(Screens.nextStarted()!!)
        assertEquals(clip, player.findViewById<cn.media.dy.MyVideoPlayer>(R.id.videoPlayer).jzDataSource.currentUrl.toString())
        // a file's bubble opens the file where the device can show it
        assertTrue(Screens.waitFor { bubble(document)?.also { shown = it } != null })
        Screens.tap(shown)
        assertEquals(document, Screens.nextStarted()!!.data.toString())
    }
}
