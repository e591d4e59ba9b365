/*
 * Wraps an InputConnection so content committed by an input method, such as an image URI, reaches
 * the host's AppCompatEditText. The content is repackaged as a ClipData with the link URI and
 * extras and passed to ViewAnimatorHelper.receiveContent. A null result there means the content
 * was taken, and true is returned. Otherwise the call goes to the wrapped connection with its
 * original arguments. On API 31 and up the platform builder is used, and on older versions the
 * legacy builder's fields are set directly.
 */
package app.inputmethod;

import app.support.InputHost;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

import app.widgets.PostFlingContinuation;
import app.widgets.ViewAnimatorHelper;

public final class ContentCommitConnection extends InputConnectionWrapper {
  public final InputHost host;

  public ContentCommitConnection(InputConnection inputConnection, InputHost inputHost) {
    super(inputConnection, false);
    this.host = inputHost;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
    // Wraps the platform InputContentInfo in ListHeader, which the later steps read through
    // impl.info.
    ListHeader contentInfoCompat = inputContentInfo == null ? null : new ListHeader(new ListHeader.InfoImpl(inputContentInfo));
    InputHost inputHost = host;
    Bundle extras;
    // Flag 1 asks for read permission on the content URI
    if ((flags & 1) != 0) {
      try {
        contentInfoCompat.impl.info.requestPermission();
      } catch (Exception e) {
        // If the URI permission cannot be granted, the content is not passed on, and the wrapped
        // connection gets the original call.
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return super.commitContent(inputContentInfo, flags, bundle);
      }
      InputContentInfo info = contentInfoCompat.impl.info;
      // Copies the caller's bundle before adding the InputContentInfo, so the IME's bundle is left
      // unchanged.
      extras = bundle == null ? new Bundle() : new Bundle(bundle);
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
    } else {
      extras = bundle;
    }
    ListHeader.InfoImpl impl;
    // The clip uses the content's description and a single item holding its content URI.
    ClipData clipData = new ClipData(contentInfoCompat.impl.info.getDescription(), new ClipData.Item((impl = contentInfoCompat.impl).info.getContentUri()));
    PostFlingContinuation.Builder builder;

    if (Build.VERSION.SDK_INT >= 31) {
      builder = new PostFlingContinuation.Api31Builder(clipData, 2);
    } else {
      PostFlingContinuation.LegacyBuilder legacyBuilder = new PostFlingContinuation.LegacyBuilder();
      builder = legacyBuilder;
      legacyBuilder.clip = clipData;
      legacyBuilder.source = 2;
    }

    builder.setLinkUri(impl.info.getLinkUri());
    builder.setExtras(extras);
    PostFlingContinuation content = builder.build();
    // A null return means the receiver took all of the content, so the commit is reported as
    // handled.
    if (ViewAnimatorHelper.receiveContent((AppCompatEditText) inputHost.view, content) == null) {
      return true;
    }
    return super.commitContent(inputContentInfo, flags, bundle);
  }
}
