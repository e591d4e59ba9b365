package app.workout.ui3;

import androidx.core.content.db.ActionJson;

import actions.ActionDao;
import codec.StringCodec;
import config.AppConfig;
import app.download3.ActionDownloader;
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView;
import app.video.DownloadItem;
import app.video.WorkoutFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@gi.f_2(c = "ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView$downloadVideo$1$downloadResult$1", f = "MuscleHighLightView.kt", l = {177}, m = "invokeSuspend", v = 2)
public final class VideoDownloadResultFetcher extends gi.j_2 implements oi.p_2 {

    public int label;

    public final int actionId;

    public final MuscleHighLightView muscleView;

    public VideoDownloadResultFetcher(int actionId, MuscleHighLightView muscleView, ei.f_2<? super VideoDownloadResultFetcher> continuation) {
        super(2, (ei.f_2) continuation);
        this.actionId = actionId;
        this.muscleView = muscleView;
    }

    @Override
    public final ei.f_2<Zh.I_2> create(Object obj, ei.f_2<?> continuation) {
        return (ei.f_2<Zh.I_2>) (ei.f_2) new VideoDownloadResultFetcher(this.actionId, this.muscleView, (ei.f_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoDownloadResultFetcher) create((zi.I_2) coroutineScope, (ei.f_2) continuation)).invokeSuspend(Zh.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fi.a_2 coroutineSingletons = fi.a_2.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringCodec.decode("", ""));
            }
            Zh.s_2.b(obj);
        } else {
            Zh.s_2.b(obj);
            boolean animated = this.muscleView.animated;
            int actionId = this.actionId;
            ActionRequest actionRequest = new ActionRequest(actionId);
            this.label = 1;
            Zh.u_2 managerLazy = ActionDownloader.managerLazy;
            Iterable iterable = ActionDao.getAll();
            ArrayList arrayList = new ArrayList(ai.r_2.k(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ActionJson actionJson = (ActionJson) it.next();
                arrayList.add(new Zh.p_2(new Integer(actionJson.getActionId()), actionJson));
            }
            Map map = ai.K_2.j(arrayList);
            AppConfig.INSTANCE.getClass();
            boolean flag = AppConfig.flag;
            ActionJson actionJson2 = map.isEmpty() ? ActionDao.getById(actionId) : (ActionJson) map.get(actionId);
            ArrayList arrayList2 = new ArrayList();
            ActionJson.Companion.getClass();
            String jsonName = ActionJson.a_2.a(4);
            arrayList2.add(WorkoutFactory.createWorkout(4, animated, actionId, flag, actionJson2 != null ? actionJson2.getVersion(jsonName, animated, flag) : -1));
            DownloadItem downloadItem = (DownloadItem) ai.x_2.y(arrayList2);
            if (downloadItem.version < 1) {
                downloadItem.version = 1;
            }
            obj = ActionDownloader.downloadIfNeeded(downloadItem, actionRequest, this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return obj;
    }
}
