package common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.parcel.HtmlText;
import app.parcel.ListPayload;
import faqconfig.DeviceUtils;
import module.AppModule;
import replacer.BaseDataReplacer;

/**
 * Loads the FAQ groups the application handed to the FAQ module (AppModule's faqList) on a
 * background thread. Each item's answer is the string resource named after the item's label,
 * passed through the module's text replacer; items whose answer is set already keep it.
 */
public final class FaqLoader {

  /** Told the groups (a list of ListPayload) on the loading thread, or on the main thread that none could be had. */
  public interface Callback {
    void onError();

    void onResult(ArrayList list);
  }

  private FaqLoader() {
  }

  public static void load(Context context, final Callback callback) {
    final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    final boolean rtl = DeviceUtils.isRtl(context);
    new Thread(new Runnable() {
      @Override
      public void run() {
        ArrayList<ListPayload> groups = new ArrayList<>();
        try {
          List<ListPayload> faqList = AppModule.getInstance().getFaqList();
          BaseDataReplacer replacer = AppModule.getInstance().getDataReplacer();
          for (ListPayload group : faqList) {
            if (group == null || group.tags == null) {
              continue;
            }
            for (Object tag : group.tags) {
              if (tag instanceof HtmlText) {
                resolve(appContext, (HtmlText) tag, replacer, rtl);
              }
            }
            groups.add(group);
          }
        } catch (Exception e) {
          e.printStackTrace();
          groups.clear();
        }
        if (groups.isEmpty()) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              callback.onError();
            }
          });
        } else {
          callback.onResult(groups);
        }
      }
    }).start();
  }

  private static void resolve(Context context, HtmlText item, BaseDataReplacer replacer, boolean rtl) {
    if (item.html != null || item.text == null) {
      return;
    }
    Resources resources = context.getResources();
    int id = resources.getIdentifier(item.text, "string", context.getPackageName());
    if (id == 0) {
      return;
    }
    String answer = resources.getString(id);
    if (replacer != null && context instanceof ContextWrapper) {
      answer = replacer.replaceAllData((ContextWrapper) context, item.text, answer);
    }
    item.setHtml(item.text, answer, rtl);
  }
}
