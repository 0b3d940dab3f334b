/*
 * Looks up four required views of FeedbackActivity by id, checking each has the expected widget
 * type, and assigns them to its ok, content, name and tvCharNum fields. unbind nulls those fields
 * once, then delegates to the base binding.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.ok = Utils.findRequiredViewAsType(source, R.id.feed_back_ok, "field 'ok'", Button.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'content'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.feed_back_name, "field 'name'", EditText.class);
    target.tvCharNum = Utils.findRequiredViewAsType(source, R.id.char_num, "field 'tvCharNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.content = null;
    target.name = null;
    target.tvCharNum = null;

    super.unbind();
  }
}
