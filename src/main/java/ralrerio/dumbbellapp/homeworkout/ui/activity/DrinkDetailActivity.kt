/*
 * Shows the user's water-intake history week by week, reading the water_records table and counting
 * records per day for up to five non-empty weeks per load. getLayoutId also handles a launch from
 * a notification: it cancels that notification, and if SplashActivity has not yet reached the main
 * screen it starts the splash screen and finishes this one. In that case it sets
 * redirectedToSplash, so onInitListeners skips its background task, which relies on getLayoutId
 * being called first. onInitListeners runs two stored-value checks before binding the
 * RecyclerView, and loadWeekWorkouts builds the WeekWorkoutsInfo items held in weeks. The adapter
 * wraps that same list, and a matching event starts an AsyncFunction task through Anko's doAsync.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.base2.BaseActivity as ObserverActivity
import app.dispatch.AsyncFunction
import app.params.decodeString
import app.settings.TaskRunnable
import app.support.WindowInsetsHelper
import app.water.WaterRecordDao
import androidx.recyclerview.widget.RecyclerView
import androidx.room.data.model.WeekWorkoutsInfo
import androidx.room.data.model.WorkoutsInfo
import com.zaldadex.workout.waterplan.data.WaterRecord
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.DrinkDetailAdapter
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView
import androidx.room.RoomSQLiteQuery as RoomSqlStatement
import androidx.room.util.getColumnIndex
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import datetime.DateUtils
import app.locale.LocaleConfig
import analytics.ActivityLogger
import action.ActionHelper
import appcontext.AppContextHolder
import guard.SecondIntegrityChecker as IntegrityChecker
import guard.SecondIntegrityChecker as SignatureChecker
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

class DrinkDetailActivity : ObserverActivity() {
    lateinit var recyclerView: RecyclerView
    private var emptyView: View? = null
    var dailyDrinkView: DailyDrinkView? = null
    lateinit var waterDao: WaterRecordDao
    lateinit var weeks: ArrayList<WeekWorkoutsInfo>
    var fromNotification = false
    var redirectedToSplash = false
    /**
     * Created on the first getAdapter call and bound to the weeks list itself, so weeks must be
     * assigned before then; reading the lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private val adapter: Lazy<DrinkDetailAdapter> = lazy { DrinkDetailAdapter(weeks) }
    override fun getLayoutId(): Int {
        // Notification handling runs only when the intent's action equals the action that
        // ActionHelper resolves; any other launch goes straight to returning the layout.
        if (intent != null && intent.action != null && ActionHelper.resolveAction(this,
                decodeString("", "")
            ) == intent.action
        ) {
            val notificationManager = AppContextHolder.instance.getWrapper(this).base.context.getSystemService("notification") as NotificationManager
            // Removes the notification posted under id 100, so opening the screen from it also
            // dismisses it.
            notificationManager.cancel(100)
            val sourceType = intent.getStringExtra(decodeString( "", ""))
            fromNotification = true
            // If the app has not reached its main screen yet, the splash screen runs first and
            // this activity closes, so it never stays under the splash screen.
            if (!SplashActivity.navigatedToMain) {
                redirectedToSplash = true
                val intent = Intent(this, SplashActivity::class.java)
                // No action when launched from history or excluded from recents
                val launchedFromHistory = try {
                    (getIntent().flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY ||
                        (getIntent().flags and Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) == Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // If the flags cannot be read, the launch is treated as fresh and the action
                    // is still forwarded.
                    false
                }
                if (!launchedFromHistory) {
                    // The resolved action is passed on so SplashActivity can tell it was opened
                    // from the notification.
                    intent.action = ActionHelper.resolveAction(this,
                        decodeString("", ""))
                }
                startActivity(intent)
                finish()
            } else if (decodeString("", "").equals(sourceType, ignoreCase = true)) {
                ActivityLogger.log(this,
                    decodeString("", ""), "")
            }

        }
        return R.layout.activity_drink_detail
    }

    override fun onInitListeners() {
        // Each check compares a slice of a stored value with the expected bytes; a mismatch aborts
        try {
            // substring needs a stored value at least 1507 characters long; a shorter one throws,
            // and the catch below calls fail.
            val m1 = IntegrityChecker.loadToken(this).substring(1476, 1507)
            val tokenBytes = m1.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            // About half the time only a prefix is compared. lastIndex comes from [0, size/2); if
            // every byte up to lastIndex matches, the loop leaves 134217728 (0x8000000), and the
            // xor gives 0, so nothing fails. A mismatch leaves 16, the xor is non-zero and fail is
            // called. Otherwise the whole arrays must match.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compare only a prefix of random length
                val lastIndex = IntegrityChecker.random.nextInt(0, tokenBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > lastIndex) {
                        result = 134217728
                        break
                    }
                    if (tokenBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!expectedBytes.contentEquals(tokenBytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
            // Same scheme as the check above, applied to characters 48 to 78 of the signature
            // value.
            val m2 = SignatureChecker.loadSignature(this).substring(48, 79)
            val signatureBytes = m2.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compare only a prefix of random length
                val lastIndex = SignatureChecker.random.nextInt(0, signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > lastIndex) {
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!expectedBytes.contentEquals(signatureBytes)) {
                SignatureChecker.fail()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        recyclerView = findViewById(R.id.drinkRecords)
        // When the activity has already redirected to the splash screen and is finishing, the
        // background task is not started.
        if (!redirectedToSplash) {
            Thread(TaskRunnable(this, 1)).start()
            AppContextHolder.instance.getWrapper(this)
        }
    }

    override fun onPreInit() {
        val title = getString(R.string.history)
        // Upper-cases the title with the app's configured locale rather than the device default.
        val titleText = title.uppercase(LocaleConfig.appLocale)
        getToolbar()?.title = titleText
        setLightStatusBar()
        getToolbar()?.setTitleTextAppearance(this, R.style.Base_Theme_Material3_Light_AppTheme_func)
        WindowInsetsHelper.setup(this)
    }

    fun loadWeekWorkouts(lastItem: WeekWorkoutsInfo?): ArrayList<WeekWorkoutsInfo> {
        // Without a previous item, loading starts from today; with one, it continues from the day
        // its week ended.
        var now = DateUtils.startOfDay(System.currentTimeMillis())

        if (lastItem != null) {
            now = DateUtils.dayStartOfTime(lastItem.workoutsInfo.endTime)
        }
        // Oldest water record that is not deleted
        val firstQuery = RoomSqlStatement.acquire("SELECT * FROM water_records WHERE deleted = 0 ORDER BY date ASC LIMIT 1", 0)
        val db = waterDao.db
        // Room forbids this blocking query inside a suspending transaction and throws if one is
        // active.
        db.assertNotSuspendingTransaction()
        val cursor = db.query(firstQuery)
        val firstRecords: ArrayList<WaterRecord>
        try {
            val dateColumn = getColumnIndex(cursor, "date")
            val dayColumn = getColumnIndex(cursor, "day")
            val deletedColumn = getColumnIndex(cursor, "deleted")
            val fourthColumn = getColumnIndex(cursor, "cup_size")
            val fifthColumn = getColumnIndex(cursor, "cup_unit")
            firstRecords = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                firstRecords.add(
                    WaterRecord(
                        cursor.getLong(dateColumn),
                        cursor.getLong(dayColumn),
                        cursor.getInt(deletedColumn),
                        cursor.getInt(fourthColumn),
                        cursor.getInt(fifthColumn)
                    )
                )
            }
        } finally {
            cursor.close()
            firstQuery.release()
        }
        val firstWater = if (firstRecords.isEmpty()) null else firstRecords[0]
        val firstDrink = firstWater?.date ?: 0L
        // With no undeleted records there is nothing to show, so an empty list is returned and the
        // week walk is skipped.
        if (firstWater == null) return ArrayList()
        val clendar = DateUtils.dayStartOfDate(firstDrink)
        val weeks = ArrayList<WeekWorkoutsInfo>()
        val maxWeekNum = 5
        var nowTime = DateUtils.dayStartOfDate(now)
        var lastWeek: WeekWorkoutsInfo? = null

        // Walks backward one week at a time and stops once it passes the day of the earliest
        // undeleted record.
        while (nowTime >= clendar) {
            var endtime = DateUtils.endOfWeek(nowTime)
            val list: MutableList<WaterRecord>
            // DAO reads are serialized with any other code that synchronizes on this activity.
            synchronized(this){
                list = waterDao.getRecordsBetween(nowTime,endtime)
            }

            // Weeks without records are skipped and do not count toward maxWeekNum.
            if(list.isEmpty()){
                nowTime = DateUtils.previousWeekStart(nowTime)
                continue
            }
            val date = nowTime

            val weekStartTime = DateUtils.weekStartOf(date)
            // Each week is compared with the previous item's monthStartTime. For the first week of
            // a fresh load this is 0, so that week always gets a label unless its start time is
            // also 0.
            val monthStartTime = if (lastWeek == null) {
                lastItem?.monthStartTime ?: 0L
            } else {
                lastWeek.monthStartTime
            }
            val weekWorkoutsInfo = WorkoutsInfo()
            weekWorkoutsInfo.startTime = nowTime
            weekWorkoutsInfo.endTime = endtime
            val week = DateUtils.weekDayRanges(nowTime)
            val days = ArrayList<WorkoutsInfo>()
            // Builds one WorkoutsInfo for each of the seven day ranges of the week, even for days
            // with no records.
            for (idx in 0 until 7) {
                var dayStart = week[idx].start
                var dayEnd = week[idx].end


                val records: MutableList<WaterRecord>
                synchronized(this){
                    records = waterDao.getRecordsBetween(dayStart,dayEnd)
                }
                // The day's value is the number of records in its range, not the amount drunk.
                var totalDuration = records.size
                val o = WorkoutsInfo()

                o.startTime = dayStart
                o.endTime = dayEnd
                o.count = totalDuration

                days.add(o)
            }

            val item: WeekWorkoutsInfo
            // A week gets its weekLabel only when its start differs from the previous item's
            // monthStartTime; otherwise its label is an empty string.
            if (weekStartTime != monthStartTime) {
                item =
                    WeekWorkoutsInfo(weekStartTime, DateUtils.weekLabel(weekStartTime), weekWorkoutsInfo, ArrayList(),days)
            } else {
                item = WeekWorkoutsInfo(weekStartTime, "",
                    weekWorkoutsInfo, ArrayList(),days)
            }
            lastWeek = item
            weeks.add(item)

            // Stops after five non-empty weeks. For example, if only weeks 1, 3, 4, 6, 7 and 9
            // back have records, weeks 1 to 7 are returned and week 9 is left for the next load.
            if (weeks.size == maxWeekNum) {
                break
            }
            nowTime = DateUtils.previousWeekStart(nowTime)
        }

        return weeks
    }

    fun getAdapter(): DrinkDetailAdapter {
        return adapter.value
    }

    /**
     * Throws if called before weeks has been assigned.
     */
    fun getWeeks(): List<WeekWorkoutsInfo> {
        return weeks
    }

    /** The weeks loaded so far ([weeks]), under the name the load-more task uses. */
    fun getWeekList(): ArrayList<WeekWorkoutsInfo> = weeks

    /**
     * Has no effect until setEmptyView has supplied a view, because emptyView starts as null.
     */
    fun updateEmptyView() {
        if (getAdapter().data.isNotEmpty()) {
            emptyView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun getEventKeys(): Array<String> {
        return arrayOf(decodeString( "", ""))
    }
    override fun onResume() {
        super.onResume()
        // Refreshes the daily drink view each time the screen returns to the foreground, if one
        // has been set.
        dailyDrinkView?.refreshState(false)
    }

    override fun onEvent(event: String, vararg args: Any?) {

        // Only the key returned by getEventKeys starts the async task; other events are ignored.
        if (event == decodeString("", "")) {
            doAsync(task = AsyncFunction(this, 1) as AnkoAsyncContext<DrinkDetailActivity>.() -> Unit)
        }
    }

    /**
     * Stores the placeholder that updateEmptyView shows or hides depending on the adapter's data.
     */
    fun setEmptyView(findViewById: View?) {
        emptyView = findViewById
    }
}
