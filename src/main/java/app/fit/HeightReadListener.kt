/*
 * Reads the first height point from a fitness read response, converts it from metres to whole
 * centimetres and passes it with its timestamp to the syncer. Any exception falls back to height
 * 0.
 */
package app.fit

import android.app.dly.detail.weight.WeightRecordActivity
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
 * 获取身高成功监听
 */
class HeightReadListener(
    private val activity: WeightRecordActivity,
    private val callback: HeightSyncer
): OnSuccessListener<DataReadResponse> {
    override fun onSuccess(response: DataReadResponse) {
        //接受从谷歌账户读取的信息
        var replyDataSet:DataSet //响应的数据点集合类
        try {
            replyDataSet = response.getDataSet(DataType.TYPE_HEIGHT)  //获取身高的数据合集
            // Only the first point and its first field are read; an empty point list throws here,
            // and the catch below turns that into height 0.
            val height = replyDataSet.dataPoints[0].getValue(replyDataSet.dataType.fields[0]).asFloat()
            val timeStamp = replyDataSet.dataPoints[0].getTimestamp(TimeUnit.MILLISECONDS)
            Log.d("GoogleFitDataManager", "get data -> height = $height m (" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleConfig.locale).format(Date(timeStamp)) + ")")
            ActivityLogger.log(activity, "Get height from fit", "success")
            // Metres to centimetres, truncated: 1.756 m times 100 is about 175.6, so 175 is sent.
            callback.syncHeight(HeightResult(
                (height * 100).toInt(),
                timeStamp
            ))
        } catch (e: Exception) {
            e.printStackTrace()
            ActivityLogger.log(activity, "Get height from fit", "error, " + e.message)
            // Any failure, such as a missing data set or no points, reports height 0 and passes no
            // timestamp.
            callback.syncHeight(HeightResult(0))
        }
    }
}
