/*
 * Coroutine body that performs the download for one action id and returns whatever
 * ActionDownloader.downloadIfNeeded yields; MuscleVideoDownloader casts that value to a
 * DownloadResult. It maps every stored ActionJson by action id and looks up this action's entry,
 * querying the DAO directly when the map is empty. It derives a version from that entry and has
 * WorkoutFactory build a DownloadItem from the id, the animated flag, the config flag and the
 * version. Label 0 does all of this and starts the download; label 1 resumes with the download's
 * result.
 */
package app.workout.ui3;

import androidx.core.content.db.ActionJson;

import db.ActionMappingDao;
import codec.StringCodec;
import config.AppConfig;
import app.download3.ActionDownloader;
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView;
import app.video.DownloadItem;
import app.video.WorkoutFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView$downloadVideo$1$downloadResult$1", f = "MuscleHighLightView.kt", l = {177}, m = "invokeSuspend", v = 2)
public final class VideoDownloadResultFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // 0 before the download starts and 1 when resuming with its result; any other value throws.
    public int label;

    public final int actionId;

    public final MuscleHighLightView muscleView;

    public VideoDownloadResultFetcher(int actionId, MuscleHighLightView muscleView, kotlin.coroutines.Continuation<? super VideoDownloadResultFetcher> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.actionId = actionId;
        this.muscleView = muscleView;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new VideoDownloadResultFetcher(this.actionId, this.muscleView, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoDownloadResultFetcher) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringCodec.decode("", ""));
            }
            kotlin.ResultKt.throwOnFailure(obj);
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
            boolean animated = this.muscleView.animated;
            int actionId = this.actionId;
            ActionRequest actionRequest = new ActionRequest(actionId);
            // The label advances before the suspending call, so a resumption skips all the setup
            // below.
            this.label = 1;
            kotlin.Lazy managerLazy = ActionDownloader.managerLazy;
            Iterable iterable = ActionMappingDao.getAll();
            // Pairs each stored ActionJson with its action id; if ids repeat, toMap keeps the last
            // entry.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ActionJson actionJson = (ActionJson) it.next();
                arrayList.add(new kotlin.Pair(new Integer(actionJson.getActionId()), actionJson));
            }
            Map map = kotlin.collections.MapsKt.toMap(arrayList);
            AppConfig.INSTANCE.getClass();
            boolean flag = AppConfig.flag;
            // An empty map falls back to findByActionId. A non-empty map without this id yields
            // null and therefore version -1.
            ActionJson actionJson2 = map.isEmpty() ? ActionMappingDao.findByActionId(actionId) : (ActionJson) map.get(actionId);
            ArrayList arrayList2 = new ArrayList();
            ActionJson.ActionJsonKeys.getClass();
            String jsonName = ActionJson.ActionJsonKeys.jsonNameOf(4);
            // A missing ActionJson gives version -1; otherwise getVersion is called with the json
            // name for type 4 plus the animated and config flags.
            arrayList2.add(WorkoutFactory.createWorkout(4, animated, actionId, flag, actionJson2 != null ? actionJson2.getVersion(jsonName, animated, flag) : -1));
            DownloadItem downloadItem = (DownloadItem) kotlin.collections.CollectionsKt.first(arrayList2);
            // Versions below 1, such as the -1 for a missing entry, are raised to 1, so the
            // download never uses a version under 1.
            if (downloadItem.version < 1) {
                downloadItem.version = 1;
            }
            // If the download suspends, the marker is returned; the coroutine resumes at label 1
            // with the result in obj and returns it as it is.
            obj = ActionDownloader.downloadIfNeeded(downloadItem, actionRequest, this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return obj;
    }
}
