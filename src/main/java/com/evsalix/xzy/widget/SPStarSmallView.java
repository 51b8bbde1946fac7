/*
 * A row of five star images that shows a rating by swapping each image between a checked and an
 * unchecked drawable.
 */
package com.evsalix.xzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evsalix.xzy.R;

import java.util.ArrayList;
import java.util.List;

public class SPStarSmallView extends RelativeLayout {

  private List<ImageView> starList = new ArrayList<>();

  public SPStarSmallView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view  = layoutInflater.inflate(R.layout.star_small_view, this, true);
    starList.add((ImageView)view.findViewById(R.id.star1_img));
    starList.add((ImageView)view.findViewById(R.id.star2_img));
    starList.add((ImageView)view.findViewById(R.id.star3_img));
    starList.add((ImageView)view.findViewById(R.id.star4_img));
    starList.add((ImageView)view.findViewById(R.id.star5_img));
  }

  /**
   * The comparison is inclusive, so count is a zero-based index of the last lit star: count 0
   * lights one star, count 2 lights three, count -1 lights none, and any count of 4 or more lights
   * all five.
   */
  public void checkStars(int count){
    // The fixed bound of 5 matches the five images added in the constructor.
    for (int i=0;i<5;i++){
      ImageView img = starList.get(i);

      if(i<=count){
        img.setImageResource(R.drawable.icon_start_checked_normal);

      }else{
        img.setImageResource(R.drawable.icon_start_uncheck_normal);
      }
    }
  }

}
