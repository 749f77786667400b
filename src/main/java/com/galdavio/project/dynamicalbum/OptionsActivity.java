/*
 * Shows a fixed list of six option rows and carries out the action for the tapped row. The
 * adapter's getView picks each row's text by position, and onListItemClick picks the action by the
 * same position, so the two switches must keep the same order. The back button and the Back key
 * both finish this screen and open SelectAlbumActivity. onPause and onResume report the screen's
 * session to the analytics agent.
 */
package com.galdavio.project.dynamicalbum;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavio.project.dynamicalbum.utils.EmailMgr;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.umeng.analytics.MobclickAgent;

/**
 * 选项界面
 * @category Activity
 */
public class OptionsActivity extends ListActivity {
	/**			邮件管理器对象		*/
	private EmailMgr m_EmaMgr;
	/**			退出按钮			*/
	private Button btn_Back;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
       	// The adapter always reports six rows, positions 0 to 5, which are the cases handled in
       	// onListItemClick.
       	setListAdapter(new OptionsApadter(this));
        
       	//通过友盟SDK捕获运行中发生的错误
        MobclickAgent.onError(this);
        //开启自动定位
        MobclickAgent.setAutoLocation(true);
        //更新在线参数
        MobclickAgent.updateOnlineConfig(this);
        
        // Created once here and used only by the feedback row at position 2.
        m_EmaMgr = new EmailMgr(this);
		
		btn_Back = (Button)findViewById(R.id.options_back);
		btn_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OptionsActivity.this,SelectAlbumActivity.class );
				// Finishing first means this screen is not left on the back stack under the album
				// picker.
				OptionsActivity.this.finish();
				startActivity(intent);
			}
		});
		
		//添加广告
		AdManager adManager=new AdManager(OptionsActivity.this);
		LinearLayout layout = (LinearLayout)findViewById(R.id.ads);
		adManager.showAdView(layout);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The row index alone selects the action. A row added to the adapter without a matching
		// case here falls to default and does nothing.
		switch (position) {
		case 0:  //关闭锁屏
			Intent intent = new Intent(OptionsActivity.this,MainService.class);
			// The lock-screen preference is stored as off as well as the service being stopped, so
			// the preference stays in line with the service.
			Perfers.setLockScreen(OptionsActivity.this, false);
			stopService(intent);
			Toast.makeText(OptionsActivity.this, getString(R.string.lockscreen_close), Toast.LENGTH_SHORT).show();
			break;
		case 1:  //使用帮助
			intent = new Intent(OptionsActivity.this,HelpActivity.class);
			finish();
			startActivity(intent);
			break;
		
		case 2:  //意见反馈
			m_EmaMgr.Feedback();
			break;
			
		case 3:  //致谢
			intent = new Intent(OptionsActivity.this,ThankActivity.class);
			finish();
			startActivity(intent);
			break;
			
		case 4:  //来个鼓励
			// The address comes from a string resource. This screen is not finished here, so
			// returning from the viewer comes back to the options list.
			Uri uri = Uri.parse(getResources().getString(R.string.appraise_url));    
			intent = new Intent(Intent.ACTION_VIEW, uri); 
			startActivity(intent); 
			break;
			
		case 5:  //更多好玩的
			intent = new Intent(OptionsActivity.this,MoreActivity.class);
			finish();
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key behaves exactly like the back button, leaving for the album picker instead
		// of the previous screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			Intent intent = new Intent(OptionsActivity.this,SelectAlbumActivity.class );
			finish();
			startActivity(intent);
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
	}
	
	private class OptionsApadter extends BaseAdapter{
		
		private Context context;
		
		private LayoutInflater mInflater;
		
		public OptionsApadter(Context mContext) {
			context = mContext;
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			// Fixed at six, matching the cases in getView and onListItemClick.
			return 6;
		}

		@Override
		public Object getItem(int position) {
			// There is no backing data, so each item is just its own position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Each call inflates a new row; the passed convertView is not reused.
			convertView = mInflater.inflate(R.layout.optionslist, null);
			TextView m_listItemText = (TextView)convertView.findViewById(R.id.options_list_text);
			TextView m_listItemText_Desc = (TextView)convertView.findViewById(R.id.options_list_text_desc);
			
			switch (position) {
			case 0:  //关闭锁屏
				m_listItemText.setText(context.getResources().getString(R.string.options_item_close));
				// The close-lock-screen row has no description line, so its second text view is
				// cleared.
				m_listItemText_Desc.setText("");
				break;
				
			case 1:  //使用帮助
				m_listItemText.setText(context.getResources().getString(R.string.options_item_help));
				m_listItemText_Desc.setText(context.getResources().getString(R.string.options_item_help_desc));
				break;
						
			case 2:  //意见反馈
				m_listItemText.setText(context.getResources().getString(R.string.options_item_feekback));
				m_listItemText_Desc.setText(context.getResources().getString(R.string.options_item_feekback_desc));
				break;
				
			case 3:  //致谢
				m_listItemText.setText(context.getResources().getString(R.string.options_item_thank));
				m_listItemText_Desc.setText(context.getResources().getString(R.string.options_item_thank_desc));
				break;
				
			case 4:  //来个鼓励
				m_listItemText.setText(context.getResources().getString(R.string.options_item_appraise));
				m_listItemText_Desc.setText(context.getResources().getString(R.string.options_item_appraise_desc));
				break;
			
			case 5:  //更多好玩的
				m_listItemText.setText(context.getResources().getString(R.string.options_item_more));
				m_listItemText_Desc.setText(context.getResources().getString(R.string.options_item_more_desc));
				break;
	
			default:
				break;
			}
			
			return convertView;
		}
		
	}

}
