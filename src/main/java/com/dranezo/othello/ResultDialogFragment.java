/*
 * Builds the end-of-game dialog from the final scores on MainActivity_Fragment's shared board.
 * Comparing black with white picks a win, lose or draw message and labels the left (black) and
 * right (white) side texts as winner, loser or draw. The positive and close buttons get their
 * listeners here. Outside taps are ignored and BackKeyListener consumes the back key, so these two
 * buttons are how the player closes it.
 */
package com.dranezo.othello;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranezo.othello6.R;

public class ResultDialogFragment extends android.support.v4.app.DialogFragment
{
	
  public ResultDialogFragment()
  {
	  super();
  }
	
  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) 
  {
    //Dialogの生成をoverride
    final Dialog dialog = new Dialog(getActivity());

    //ダイアログにタイトルは非表示
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // These window calls come before setContentView, because Android rejects requestFeature once
    // content has been added.
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    //画面構成
    dialog.setContentView(R.layout.dialog_custom);
    
    //タイトルを変更
    final TextView titleView = (TextView)dialog.findViewById(R.id.title);
    titleView.setText(R.string.judge_name);
    
    //メッセージを変更
    String message;
    // Black's result decides the message. For example, 20 to 16 picks judge_textWin with Winner on
    // the left and Loser on the right, while a tie such as 18 to 18 picks the draw text and Drawer
    // on both sides.
    if (MainActivity_Fragment.board.blackScore > MainActivity_Fragment.board.whiteScore)
    {
      message = getString(R.string.judge_textWin);

      MainActivity_Fragment.thinkingLeft.setText(R.string.Winner);
      MainActivity_Fragment.thinkingRight.setText(R.string.Loser);
    }
    else if (MainActivity_Fragment.board.blackScore < MainActivity_Fragment.board.whiteScore)
    {
      message = getString(R.string.judge_textLose);

      MainActivity_Fragment.thinkingLeft.setText(R.string.Loser);
      MainActivity_Fragment.thinkingRight.setText(R.string.Winner);
    }
    else
    {
      message = getString(R.string.judge_textDraw);

      MainActivity_Fragment.thinkingLeft.setText(R.string.Drawer);
      MainActivity_Fragment.thinkingRight.setText(R.string.Drawer);
    }
    // The BLKWHT format takes the black score, then the white score, and the result text is
    // appended after it. The whole string is parsed as HTML, so these strings may carry markup.
    String message2 = getString(R.string.BLKWHT, MainActivity_Fragment.board.blackScore, MainActivity_Fragment.board.whiteScore) + message;
    final TextView msgView = (TextView)dialog.findViewById(R.id.message);
    msgView.setText(Html.fromHtml(message2));

    //背景を透明に
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCanceledOnTouchOutside(false);
    
    //ボタンのリスナを作成
    final View positiveButton = dialog.findViewById(R.id.positive_button);
    positiveButton.setOnClickListener(new PositiveClickListener(this));

    final View closeButton = dialog.findViewById(R.id.close_button);
    closeButton.setOnClickListener(new CloseClickListener(this));

    //戻るボタン無効
    dialog.setOnKeyListener(new BackKeyListener(this));
    
    return dialog;
  }
    
}
