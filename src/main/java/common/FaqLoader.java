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
 * background thread. Each item's question and answer are the string resource named after the
 * item's label (the question on its first line), the answer passed through the module's text
 * replacer; items whose answer is set already keep it.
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
    new Thread(new Runnable() {
      @Override
      public void run() {
        ArrayList<ListPayload> groups;
        try {
          groups = resolveAll(appContext);
        } catch (Exception e) {
          e.printStackTrace();
          groups = new ArrayList<>();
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

  /**
   * Resolves, on the calling thread, the texts of every group the application handed the module
   * and returns the groups.
   */
  public static ArrayList<ListPayload> resolveAll(Context context) {
    final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    final boolean rtl = DeviceUtils.isRtl(context);
    ArrayList<ListPayload> groups = new ArrayList<>();
    List<ListPayload> faqList = AppModule.getInstance().getFaqList();
    BaseDataReplacer replacer = AppModule.getInstance().getDataReplacer();
    for (ListPayload group : faqList) {
      if (group == null || group.tags == null) {
        continue;
      }
      // The group's title and subtitle are string names; the caption stays the group's key.
      group.source = text(appContext, group.source);
      group.author = text(appContext, group.author);
      for (Object tag : group.tags) {
        if (tag instanceof HtmlText) {
          resolve(appContext, (HtmlText) tag, replacer, rtl);
        }
      }
      groups.add(group);
    }
    return groups;
  }

  /** The string resource of that name, or the name itself when there is none. */
  private static String text(Context context, String name) {
    int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
    return id == 0 ? name : context.getString(id);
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
    // The string holds the question on its first line, then the answer.
    int lineEnd = answer.indexOf('\n');
    String question = lineEnd < 0 ? item.text : answer.substring(0, lineEnd);
    answer = answer.substring(lineEnd + 1);
    if (replacer != null && context instanceof ContextWrapper) {
      answer = replacer.replaceAllData((ContextWrapper) context, item.text, answer);
    }
    item.setHtml(question, answer, rtl);
  }
}
