/*
 * Reads the first weight point from a fitness read response and passes the kilogram value with its
 * timestamp to the syncer. Any exception, from a missing data set to an empty point list, falls
 * back to weight 0.
 */
package app.fit

import android.app.Activity
import android.util.Log
import analytics.ActivityLogger
import app.locale.LocaleConfig
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnSuccessListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 获取体重成功监听
 */
class WeightReadListener(
    private val activity: Activity,
    private val callback: WeightSyncer
): OnSuccessListener<DataReadResponse> {
    override fun onSuccess(response: DataReadResponse) {
        //接受从谷歌账户读取的信息
        var replyDataSet:DataSet //响应的数据点集合类
        try {
            replyDataSet = response.getDataSet(DataType.TYPE_WEIGHT)  //获取体重的数据合集
            // Only the first point and its first field are used; any later points are ignored.
            val weight = replyDataSet.dataPoints[0].getValue(replyDataSet.dataType.fields[0]).asFloat()
            val timeStamp = replyDataSet.dataPoints[0].getTimestamp(TimeUnit.MILLISECONDS)
            Log.d("GoogleFitDataManager", "get data -> weight = $weight kg (" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale).format(Date(timeStamp)) + ")")
            ActivityLogger.log(activity, "Get weight from fit", "success")
            // Unlike height, the float is passed unconverted, so 72.5 kg stays 72.5.
            callback.syncWeight(WeightResult(
                weight,
                timeStamp
            ))
        } catch (e: Exception) {
            e.printStackTrace()
            ActivityLogger.log(activity, "Get weight from fit", "error, " + e.message)
            // Reports weight 0, the same value the failure listener sends.
            callback.syncWeight(WeightResult(0))
        }
    }
}
