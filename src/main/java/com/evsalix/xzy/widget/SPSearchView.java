/*
 * A search header bar that inflates its own layout with a back image, a text field and a search
 * button, and passes user actions to one optional listener. Back taps go to onBackClick, while
 * both the keyboard search action and the search button route the typed text through
 * notifyStartSearching to onSearchBoxClick. Events that happen before setSearchViewListener is
 * called are dropped, not queued.
 */
package com.evsalix.xzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;

public class SPSearchView extends LinearLayout {

  public interface SPSearchViewListener {
    void onSearchBoxClick(String keywords);
    void onBackClick();
  }

  private EditText searchEt;
  private SPSearchViewListener searchListener;
  private View view_statusbar;

  public SPSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view  = LayoutInflater.from(context).inflate(R.layout.search_heard_view, this);

    view_statusbar  = view.findViewById(R.id.view_statusbar);

    ImageView backImg = (ImageView)view.findViewById(R.id.back_img);
    searchEt = (EditText)view.findViewById(R.id.search_et);
    TextView searchBtn = (TextView)view.findViewById(R.id.search_btn);

    backImg.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (searchListener != null) {
          searchListener.onBackClick();
        }
      }
    });

    searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a search, and here the text is passed even when empty,
        // unlike the button path below.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          notifyStartSearching(v.getText().toString());
        }
        // Returning true consumes every editor action, including ones that are not search.
        return true;
      }
    });

    searchBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        String keywords = searchEt.getText().toString();
        // The button ignores empty input, so the listener only hears button searches with text.
        if (SPStringUtils.isEmpty(keywords)) {
          return;
        }
        notifyStartSearching(keywords);
      }
    });
  }

  private void notifyStartSearching(String keywords) {
    if (searchListener != null) {
      searchListener.onSearchBoxClick(keywords);
    }
  }

  public EditText getSearchEditText() {
    return searchEt;
  }

  public void setSearchViewListener(SPSearchViewListener listener) {
    searchListener = listener;
  }

  /**
   * Exposed so the hosting screen can size or show the status bar spacer itself.
   */
  public View getStatusbarView() {
    return view_statusbar;
  }
}
