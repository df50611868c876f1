/*
 * Runs a price calculator for stones graded by shape, carat weight, color and purity. A
 * price-per-carat list is cached in encrypted form under /sdcard/pritania, downloaded again every
 * three minutes, and parsed into priceMap. In forward mode, count multiplies the list price by the
 * weight, a discount or markup factor and an exchange rate to fill the USD and second-currency
 * totals. When a total field has focus, countBack or countBackOther instead work out the percent
 * from the typed total. focus_txtbox and lastSelectLayout, set by tapping a field, decide which
 * text the keypad edits and which calculation runs, and isPush selects discount or markup.
 * initViews calls init, which binds events, loads prices and starts the refresh timer only once
 * both storage permissions are held; onDestroy stops the timer and releases the click sound.
 */
package com.pritania.app.calculator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.config.Constants;
import com.pritania.app.MainActivity;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.AppHelper;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.PriceXmlReader;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.Setting;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;

public class CalculatorActivity extends BaseActivity{
	/**
	 * When false, the deal percent is taken off the list price; when true, it is added on.
	 * btn_reduce toggles it, and the back-calculations set it from the typed total.
	 */
	Boolean isPush = false;
	private static final String TAG = "CalculatorActivity";
	// 用于获取权限
	private static final int READ_PERMISSION = 100;
	/**
	 * Digits 1 to 9 only; zero, point and backspace get their own listeners in bindKeyboard
	 * because they follow different rules.
	 */
	int[] keyboardID = new int[] { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,  };
	/**
	 * Ids whose heights the pre-draw listener in init sets to btn_D's measured height; the same is
	 * done for purityBtnID.
	 */
	int[] colorBtnID = new int[] {R.id.btn_D, R.id.btn_E, R.id.btn_F, R.id.btn_G, R.id.btn_H, R.id.btn_I, R.id.btn_J, R.id.btn_K, R.id.btn_L, R.id.btn_M, R.id.btn_N   };
	int[] purityBtnID = new int[] {R.id.btn_IF, R.id.btn_vvs1, R.id.btn_vvs2, R.id.btn_vs1, R.id.btn_vs2, R.id.btn_si1, R.id.btn_si2, R.id.btn_si3, R.id.btn_i1, R.id.btn_i2, R.id.btn_i3 };
	int[] shapeBtnID = new int[] {R.id.btn_round, R.id.rb_shape_other};
	LinearLayout header_ll_back;
	TextView header_tv_save, header_txt_back, header_txt_title;
	Button btn_space, btn_clear_ct, btn_clear_deal, btn_clear_exchange, btn_clear_price_usd, btn_clear_price_other, btn_zero,btn_point,last_clear, btn_reduce;
	TextView  txt_deal, txt_exchange, show_currency,txt_ct, price_usd, price_other,unit_price_usd, unit_price_other,txt_price_i, txt_version;
	LinearLayout lay_left, lay_space;
	RelativeLayout lay_ct, lay_deal, lay_exchange, lay_price_usd, lay_price_other,lay_ct_null,lastSelectLayout;
	TextView focus_txtbox;
	RadioGroup radiogroup_color, radiogroup_purity, radiogroup_shape;
	RadioButton btn_D,btn_IF,btn_round;
	Boolean hasMeasured = false;
	private LinearLayout main_ll;
	/**
	 * Holds btn_D's measured height, not a width. It becomes the height of the color and purity
	 * buttons, and 10 px more becomes the groups' minimum width.
	 */
	Integer RadioGroupWidth = Integer.valueOf(0);
	Setting set;
	SetHelper helper;
	/**
	 * Price per carat by key (shape + weight bucket + color + "_" + purity text), plus a "version"
	 * entry; null until loadPriceDataFromXml first parses a file.
	 */
	HashMap<String, Double> priceMap = null;
	MediaPlayer player;
	/**
	 * Read from the ISCHECK preference; a digit key is accepted only while it is true and the EXIT
	 * preference is false.
	 */
	private boolean tag;
	private SharedPreferences pwsp;
	String TOKEN_MODE_ALIAS;
	String MODE_ALIAS;
	CalculatorActivity mSelf;
	/**
	 * Also used as the connect timeout for the price download, so a stalled connection can wait as
	 * long as one refresh period.
	 */
	private int TIME = 3*60*1000;	//3分钟更新一次报价
	/**
	 * Set to 1 only when init found both storage permissions granted; while it stays 0, a tap on
	 * main_ll restarts through MainActivity.
	 */
	private int isFirstTime = 0;
	/**
	 * Permission bitmask from the MODE preference; bit 6 (value 64) gates digit entry on the
	 * keypad.
	 */
	private int mode;
	private long upLoadFielTime;
	private String token;
	private String currentUser;
	Handler time_handler = new Handler();
	/**
	 * Reposts itself before checking, so the cycle keeps going until onDestroy removes it; the
	 * check itself starts a new thread.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			//每隔3分钟检查一次报价更新
			time_handler.postDelayed(this, TIME);
			checkPriceVersion();
		}
	};

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views. Only what == 2, carrying the price version text, is acted on; the 0 and 1 messages
	 * sent by download are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			if(msg.what == 2){
				String tip = (String) msg.obj;
				txt_version.setText(tip);
			}
		}
	};

	@Override
	protected int contentView() {
		return R.layout.activity_counter;
	}

	@Override
	protected void initViews() {
		super.initViews();
		mSelf = this;
		helper = new SetHelper(this);
		set = helper.GetSetting();
		try {
			// Click sound for key presses; if creation fails, player stays null, which playTock
			// checks before use.
			player = MediaPlayer.create(mSelf, R.raw.tock);
		}catch (Exception e){
			LogUtils.e(TAG,e.getMessage());
		}

		header_txt_back.setText(getString(R.string.menu_homePage));
		header_txt_title.setText(getString(R.string.menu_counter));

		header_ll_back.setOnClickListener(this);
		boolean diamonds_buyback_valuation = SharePrefsUtil.getInstance().getBoolean("diamonds_buyback_valuation",false);
		// The buy-back entry in the header gets a click listener only when this preference flag is
		// set.
		if (diamonds_buyback_valuation){
			header_tv_save.setText(getString(R.string.menu_diamond_buy_back));
			header_tv_save.setOnClickListener(this);
		}
		init();
	}

	private void init() {
		// With no saved login the defaults are tag false and mode 1 (bit 6 clear), so every digit
		// press shows the not-signed-in prompt.
		pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
		tag = pwsp.getBoolean("ISCHECK", false);
		MODE_ALIAS = pwsp.getString("MODE_ALIAS", "A");
		TOKEN_MODE_ALIAS = pwsp.getString("token_mode_alias", "A");
		currentUser = pwsp.getString("USER_NAME", "a");
		token = pwsp.getString("TOKEN", "null");

		upLoadFielTime = pwsp.getLong("upLoadFileTime", 1);
		mode = pwsp.getInt("MODE", 1);
		LogUtils.e("login", "登录状态tag：" + tag + ",身份权限：" +MODE_ALIAS +",临时权限："
				+TOKEN_MODE_ALIAS +"，上传文件的时间：" + upLoadFielTime);

		btn_space = (Button) findViewById(R.id.btn_space);
		btn_space.setText("<--");

		btn_round = (RadioButton) findViewById(R.id.btn_round);
		// Round, D and IF start checked so the radio groups have a checked id when count reads
		// them through findViewById.
		btn_round.setChecked(true);
		btn_D = (RadioButton)findViewById(R.id.btn_D);
		btn_IF = (RadioButton)findViewById(R.id.btn_IF);
		btn_D.setChecked(true);
		btn_IF.setChecked(true);

		btn_reduce = (Button)findViewById(R.id.btn_reduce);
		btn_clear_deal = (Button) findViewById(R.id.btn_clear_deal);
		btn_clear_exchange = (Button) findViewById(R.id.btn_clear_exchange);
		btn_clear_price_usd = (Button) findViewById(R.id.btn_clear_price_usd);
		btn_clear_price_other = (Button) findViewById(R.id.btn_clear_price_other);
		btn_clear_ct = (Button)findViewById(R.id.btn_clear_ct);

		// The carat field starts as the keypad target; its clear button is the one hidden on the
		// first focus change.
		last_clear = btn_clear_ct;
		txt_deal = (TextView)findViewById(R.id.txt_deal);
		txt_exchange = (TextView)findViewById(R.id.txt_exchange);
		txt_ct = (TextView)findViewById(R.id.txt_ct);
		focus_txtbox = txt_ct;
		btn_D = (RadioButton)findViewById(R.id.btn_D);


		radiogroup_color = (RadioGroup)findViewById(R.id.radiogroup_color);
		radiogroup_purity = (RadioGroup)findViewById(R.id.radiogroup_purity);
		radiogroup_shape  = (RadioGroup)findViewById(R.id.radiogroup_shape);

		lay_left = (LinearLayout)findViewById(R.id.lay_left);

		price_usd = (TextView)findViewById(R.id.price_usd);
		unit_price_usd = (TextView)findViewById(R.id.unit_price_usd);
		price_other = (TextView)findViewById(R.id.price_other);
		unit_price_other = (TextView)findViewById(R.id.unit_price_other);
		txt_price_i = (TextView)findViewById(R.id.txt_price_i);
		txt_version = (TextView)findViewById(R.id.txt_version);
		main_ll = (LinearLayout)findViewById(R.id.main_ll);

		set = helper.GetSetting();
		show_currency = (TextView) findViewById(R.id.show_currency);
		show_currency.setText(getString(R.string.counter_exchange));

		// Restores the saved exchange rate; zero or a negative value leaves the field empty, which
		// the calculations read as rate 0.
		if (set.Exchange > 0) {
			txt_exchange.setText("" + set.Exchange);
		}

		if (set.PriceVersion != 0) {
			txt_version.setText("" + set.PriceVersion);
		} else {
			txt_version.setText("");
		}
		// Runs before every draw but acts only once, after layout has given btn_D a height;
		// returning true lets the frame draw.
		btn_D.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMeasured) {
					RadioGroupWidth = btn_D.getHeight();
					radiogroup_color.setMinimumWidth(RadioGroupWidth + 10);
					radiogroup_purity.setMinimumWidth(RadioGroupWidth + 10);

					for (int id : colorBtnID) {
						RadioButton button = (RadioButton) findViewById(id);
						button.setHeight(RadioGroupWidth);
					}
					for (int id : purityBtnID) {
						RadioButton button = (RadioButton) findViewById(id);
						button.setHeight(RadioGroupWidth);
					}
					hasMeasured = true;
				}
				return true;
			}
		});
		/*************************** 判断读写权限 **********************************/
		int writeStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int readStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		// Events and prices are set up only when both storage permissions are held, because the
		// price cache lives on external storage. Without them, no keypad listener is bound and the
		// dialog offers the settings screen.
		if (writeStatus == PackageManager.PERMISSION_GRANTED && readStatus == PackageManager.PERMISSION_GRANTED) {
			bindEvent();
			loadPrice();
			// Marks a completed start; the first timed refresh comes TIME ms later, in addition to
			// the download loadPrice starts itself.
			isFirstTime = 1;
			//开启更新
			time_handler.postDelayed(runnable, TIME);
		}else {
			final AlertDialog dialog = new AlertDialog(mSelf);
			dialog.builder();
			dialog.setTitle(getString(R.string.prompt));
			dialog.setMsg(getString(R.string.needingPermissions)+getString(R.string.fileOperation));
			dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toSelfSetting(OkHttpUtils.getContext());
				}
			}).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			}).show();
		}

		// After a start without permissions, tapping the screen restarts through MainActivity with
		// the count extra.
		main_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isFirstTime == 0){
					restartActivity();
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Only the two header ids are handled here; each starts the next screen and finishes the
		// calculator.
		super.onClick(view);
		switch (view.getId()){
			case R.id.header_ll_back:
				startActivity(new Intent(this,NewHomePageActivity.class));
				finish();
				break;
			case R.id.header_tv_save:
				startActivity(new Intent(this,DiamondBuyBackActivity.class));
				finish();
				break;
		}
	}

	/**
	 * CLEAR_TOP with NEW_TASK: if MainActivity is already in the task, the activities above it are
	 * closed. The count extra is passed for MainActivity to read.
	 */
	private void restartActivity(){
		Intent intent = new Intent();
		intent.setClass(mSelf, MainActivity.class);
		intent.putExtra("count", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mSelf.startActivity(intent);
	}

	/**
	 * 检查报价版本
	 */
	private void checkPriceVersion() {
		// Runs download on a plain background thread because it does network and file I/O; results
		// reach txt_version only through handler.
		new Thread() {
			public void run() {
				LogUtils.e("info","执行了一次报价更新:时间:" + System.currentTimeMillis());
				download();
			}
		}.start();
	}

	/**
	 * With a cached file, prices load at once on the main thread and a fresh download follows.
	 * Without one, the first download runs on a thread and loads the file when done, so priceMap
	 * stays null until then.
	 */
	private void loadPrice() {
		File file = new File("/sdcard/pritania/price.txt");
		if (file.exists()) {
			loadPriceDataFromXml("/sdcard/pritania/price.txt");
			checkPriceVersion();
		} else {
			new Thread() {
				public void run() {
					download();
				}
			}.start();
		}
	}

	/**
	 * Fetches the list, encrypts the response text with DESCoder and overwrites the cache file,
	 * then loads from the file. A failed fetch is only logged, and the existing cache, if any, is
	 * loaded instead.
	 */
	private void download() {
		try {
			DESCoder des = new DESCoder("DES_KEY_PLACEHOLDER");
			handler.sendEmptyMessage(0);
			String path = Constants.outside("https://price-service.example/calc/pricelist");
			System.out.println(path);

			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setConnectTimeout(TIME);
			conn.setDoInput(true);
			conn.setUseCaches(false);

			InputStream inputStream = conn.getInputStream();
			try {
				handler.sendEmptyMessage(1);
				// The cache holds the encrypted text; loadPriceDataFromXml reverses it with
				// ebotongDecrypto, so both methods must build DESCoder with the same argument.
				String res = des.ebotongEncrypto(AppHelper.inputStream2String(inputStream));
				writeFileData("/sdcard/pritania/", "price.txt", res);
			} finally {
				inputStream.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadPriceDataFromXml("/sdcard/pritania/price.txt");
	}

	/**
	 * Reads the whole file with lines joined without separators, decrypts it, and parses the XML
	 * into priceMap. The "version" entry then goes to the settings, set.PriceVersion and
	 * txt_version. Any failure is only logged.
	 */
	private void loadPriceDataFromXml(String path) {
		try {
			DESCoder des = new DESCoder("DES_KEY_PLACEHOLDER");
			StringBuffer sb = new StringBuffer();
			File file = new File(path);
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			String str = sb.toString();
			String xmlString = des.ebotongDecrypto(str);
			ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
			priceMap = PriceXmlReader.readXML(bais);

			// The version is stored as a double in the map; intValue drops the fraction, so 12.0
			// is saved and shown as "12".
			helper.SetPriceVersion(""+priceMap.get("version").intValue());
			set.PriceVersion = priceMap.get("version").intValue();
			Message socket_msg = new Message();
			socket_msg.what = 2;
			socket_msg.obj = ""+priceMap.get("version").intValue();
			handler.sendMessage(socket_msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}// 把获取到的数据写入文件

	/**
	 * Creates the directory if needed and replaces the file's content with message in the platform
	 * default charset; errors are only logged.
	 */
	public void writeFileData(String dir, String fileName, String message) {
		try {
			File dirPath = new File(dir);
			if(!dirPath.exists()){
				dirPath.mkdirs();
			}
			FileOutputStream fout = new FileOutputStream(dir + fileName);
			byte[] bytes = message.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the click if it is already playing; any exception is caught, so a sound problem
	 * never stops the key's own action.
	 */
	private void playTock(){
		try {
			if (player != null) {
				if (player.isPlaying()) {
					player.stop();
				}
				player.start();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void bindKeyboard() {
		for (int id : keyboardID) {
			Button button = (Button) findViewById(id);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Boolean needLogin = false;
					// needLogin ends up true only when EXIT is false and ISCHECK is true; true
					// means the user is signed in and may go on.
					Boolean EXIT = pwsp.getBoolean("EXIT", false);
					if (!EXIT && tag && tag) {
						needLogin = true;
					} else {
						needLogin = false;
					}

					// 得到每一位，判断是否有点击权限
					String str = Integer.toBinaryString(mode);
					boolean isLoadPrice = false;
					// Bit 6 of mode is read as the seventh character from the right of its binary
					// string. For example, mode 65 is "1000001", length 7, and substring(0, 1) is
					// "1", so entry is allowed. Mode 1 gives "1", which is too short, so entry is
					// refused.
					if (str.length() > 6) {
						String loadPrice = str.substring(str.length() - 7, str.length() - 6);
						if (loadPrice.equals("1")) {
							isLoadPrice = true;
						}else {
							isLoadPrice = false;
						}
					}
					if (needLogin) {
						if (isLoadPrice) {
							playTock();
							String txt = focus_txtbox.getText().toString();

							// A lone "0" is replaced instead of extended: "0" then 5 gives "5",
							// while "12" then 5 gives "125".
							if (txt != "0" && !txt.equals("0") && !txt.equals(0)) {
								focus_txtbox.setText(txt + ((Button) view).getText());
							} else {
								focus_txtbox.setText(((Button) view).getText());
							}
							// Editing a total field recomputes the deal percent from that total;
							// editing any other field recomputes the totals from the inputs.
							if (lastSelectLayout == lay_price_usd
									|| lastSelectLayout == lay_price_other) {
								if (lastSelectLayout == lay_price_usd) {
									countBack();
								} else if (lastSelectLayout == lay_price_other) {
									countBackOther();
								}

							} else {
								count();
							}
						}else {
							// A guest is offered login; a signed-in user without bit 6 is offered
							// the upgrade screen, CompleteFileActivity.
							if (currentUser!=null && currentUser.equals("guest")){
								final AlertDialog dialog = new AlertDialog(mSelf);
								dialog.builder();
								dialog.setTitle(getString(R.string.prompt));
								dialog.setMsg(getString(R.string.youNotSingIn));
								dialog.setPositiveButton(getString(R.string.login), new OnClickListener() {
									@Override
									public void onClick(View v) {
										restartActivityLogin();
									}
								}).setNegativeButton(getString(R.string.cancel), new OnClickListener() {

									@Override
									public void onClick(View v) {

									}
								}).show();
							}else {
								final AlertDialog dialog = new AlertDialog(mSelf);
								dialog.builder();
								dialog.setTitle(getString(R.string.prompt));
								dialog.setMsg(getString(R.string.insufficientPermissions));
								dialog.setPositiveButton(getString(R.string.upgradeLimits), new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(OkHttpUtils.getContext(),
												CompleteFileActivity.class);
										OkHttpUtils.getContext().startActivity(intent);
									}
								}).setNegativeButton(getString(R.string.cancel), new OnClickListener() {

									@Override
									public void onClick(View v) {

									}
								}).show();
							}

						}

					}else {
						final AlertDialog dialog = new AlertDialog(mSelf);
						dialog.builder();
						dialog.setTitle(getString(R.string.prompt));
						dialog.setMsg(getString(R.string.youNotSingIn));
						dialog.setPositiveButton(getString(R.string.login), new OnClickListener() {
							@Override
							public void onClick(View v) {
								restartActivityLogin();
							}
						}).setNegativeButton(getString(R.string.cancel), new OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						}).show();
					}
				}
			});
		}
		btn_space.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playTock();
				// Commas are stripped first, so the rewritten text loses any grouping the
				// back-calculations added. When the point is second to last, both the point and
				// the digit after it go: "12.5" becomes "12", not "12.".
				String txt = focus_txtbox.getText().toString().replaceAll(",", "");
				if (txt.length() >= 1) {
					if (txt.indexOf('.') == (txt.length() - 2) && txt.length() > 1) {
						focus_txtbox.setText(txt.subSequence(0, (txt.length() - 2)));
						LogUtils.e("info", "退格键数字:" + focus_txtbox.getText());
						System.out.println(focus_txtbox.getText());
					} else {
						focus_txtbox.setText(txt.subSequence(0, (txt.length() - 1)));
						LogUtils.e("info", "退格键数字else:" + focus_txtbox.getText());
					}
				}
				if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
					if (lastSelectLayout == lay_price_usd) {
						countBack();
					} else if (lastSelectLayout == lay_price_other) {
						countBackOther();
					}

				} else {
					count();
				}
			}
		});

		btn_point = (Button)findViewById(R.id.btn_point);
		btn_point.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				playTock();
				String txt = focus_txtbox.getText().toString().replaceAll(",", "");
				// indexOf below 1 admits text with no point (-1); an empty field becomes "0.". No
				// recalculation follows, and the parsed value stays the same until a digit is
				// typed.
				if (txt.indexOf('.') <= 0) {
					if (txt.equals(".") || txt.length()<= 0) {
						focus_txtbox.setText("0.");
					} else {
						focus_txtbox.setText(focus_txtbox.getText().toString() + ((Button) view).getText());
					}
				}
			}
		});

		btn_zero = (Button)findViewById(R.id.btn_0);
		btn_zero.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				playTock();
				String txt = focus_txtbox.getText().toString().replaceAll(",", "");
				// A lone "0" is not extended, but an empty field becomes "0". Unlike the digit
				// keys, zero, point and backspace skip the login and mode checks.
				if (!txt.equals("0")) {
					focus_txtbox.setText(focus_txtbox.getText().toString() + ((Button) view).getText());
				}
				if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
					if (lastSelectLayout == lay_price_usd) {
						countBack();
					} else if (lastSelectLayout == lay_price_other) {
						countBackOther();
					}
				} else {
					count();
				}
			}
		});
	}

	/**
	 * One shared watcher, created on first use; bindFocusTextboxEvent removes it before adding it,
	 * so the focused box never holds it twice. It trims the focused box to 12 characters; the
	 * setText inside fires it again, which then finds 12 or fewer and stops.
	 */
	private TextWatcher focusWatcher;
	private void bindFocusTextboxEvent() {
		if (focusWatcher == null) {
		focusWatcher = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				String str = focus_txtbox.getText().toString() ;
				if (str.length() > 12 ) {
					focus_txtbox.setText(str.subSequence(0, 12));
				}
			}@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
			}@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
			}
		};
		}
		focus_txtbox.removeTextChangedListener(focusWatcher);
		focus_txtbox.addTextChangedListener(focusWatcher);
	}
	/**
	 * Tapping any of the five field layouts moves the highlight and the visible clear button from
	 * the previous field to itself, and makes its text view the keypad target. The carat field
	 * also reports a statistics event with the token.
	 */
	private void bindLayoutEvent() {
		lay_ct = (RelativeLayout) findViewById(R.id.lay_ct);
		lay_deal = (RelativeLayout)findViewById(R.id.lay_deal);
		lay_exchange = (RelativeLayout)findViewById(R.id.lay_exchange);
		lay_price_usd = (RelativeLayout)findViewById(R.id.lay_price_usd);
		lay_price_other = (RelativeLayout)findViewById(R.id.lay_price_other);

		lastSelectLayout = lay_ct;
		lay_ct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StatisticsMethodUtils.statistics(OkHttpUtils.getContext(),
						HttpUrl.STATISTICS, 2, 3, token);
				if (lastSelectLayout != null) {
					lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
				}
				if (last_clear != null) {
					last_clear.setVisibility(View.GONE);
				}
				btn_clear_ct.setVisibility(View.VISIBLE);
				lay_ct.setBackgroundResource(R.drawable.textbox_select);
				lastSelectLayout = lay_ct;
				focus_txtbox = txt_ct;
				last_clear = btn_clear_ct;
				bindFocusTextboxEvent();

			}
		});
		lay_deal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (lastSelectLayout != null) {
					lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
				}
				if (last_clear != null) {
					last_clear.setVisibility(View.GONE);
				}
				btn_clear_deal.setVisibility(View.VISIBLE);
				lay_deal.setBackgroundResource(R.drawable.textbox_select);

				lastSelectLayout = lay_deal;
				last_clear = btn_clear_deal;
				focus_txtbox = txt_deal;

				bindFocusTextboxEvent();
			}
		});
		lay_exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (lastSelectLayout != null) {
					lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
				}
				if (last_clear != null) {
					last_clear.setVisibility(View.GONE);
				}
				btn_clear_exchange.setVisibility(View.VISIBLE);
				lay_exchange.setBackgroundResource(R.drawable.textbox_select);

				lastSelectLayout = lay_exchange;
				last_clear = btn_clear_exchange;
				focus_txtbox = txt_exchange;
				bindFocusTextboxEvent();
			}
		});
		lay_price_usd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (lastSelectLayout != null) {
					lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
				}
				if (last_clear != null) {
					last_clear.setVisibility(View.GONE);
				}
				btn_clear_price_usd.setVisibility(View.VISIBLE);
				lay_price_usd.setBackgroundResource(R.drawable.textbox_select);

				lastSelectLayout = lay_price_usd;
				last_clear = btn_clear_price_usd;
				focus_txtbox = price_usd;
				bindFocusTextboxEvent();
			}
		});
		lay_price_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (lastSelectLayout != null) {
					lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
				}
				if (last_clear != null) {
					last_clear.setVisibility(View.GONE);
				}
				btn_clear_price_other.setVisibility(View.VISIBLE);
				lay_price_other.setBackgroundResource(R.drawable.textbox_select);

				lastSelectLayout = lay_price_other;
				last_clear = btn_clear_price_other;
				focus_txtbox = price_other;
				bindFocusTextboxEvent();
			}
		});
		// Any change of color, purity or shape runs the forward calculation, whichever field has
		// focus.
		radiogroup_color.setOnCheckedChangeListener(new RadioGroupListener());
		radiogroup_purity.setOnCheckedChangeListener(new RadioGroupListener());
		radiogroup_shape.setOnCheckedChangeListener(new RadioGroupListener());

		lay_space = (LinearLayout)findViewById(R.id.lay_space);
		lay_space.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on lay_space run the backspace listener.
				btn_space.performClick();
			}
		});

	}
	// 事件初始化
	private void bindEvent() {

		// The keypad listeners compare lastSelectLayout with lay_price_usd and lay_price_other,
		// which bindLayoutEvent assigns; all three must run before the first key press.
		bindKeyboard();
		bindFocusTextboxEvent();
		bindLayoutEvent();


		// Clearing the weight empties it and zeroes every output. The other clear buttons empty
		// only their own field, except that clearing the rate also zeroes the second-currency
		// total.
		btn_clear_ct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_ct.setText("");
				price_usd.setText("0.0");
				price_other.setText("0.0");
				txt_price_i.setText("0.0");
				unit_price_other.setText("0.0");
				unit_price_usd.setText("0.0");
			}
		});
		btn_clear_deal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_deal.setText("");
			}
		});
		btn_clear_exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_exchange.setText("");
				price_other.setText("0.0");
			}
		});
		btn_clear_price_usd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				price_usd.setText("");
			}
		});
		btn_clear_price_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				price_other.setText("");
			}
		});
		btn_reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between discount and markup, then recomputes. With a total field
				// focused, the back-calculation then sets isPush again from the typed total.
				if (isPush) {
					isPush = false;
					btn_reduce.setBackgroundResource(R.drawable.reduce);
				} else {
					isPush = true;
					btn_reduce.setBackgroundResource(R.drawable.push);
				}
				if (lastSelectLayout == lay_price_usd
						|| lastSelectLayout == lay_price_other) {
					if (lastSelectLayout == lay_price_usd) {
						countBack();
					} else if (lastSelectLayout == lay_price_other) {
						countBackOther();
					}
				} else {
					count();
				}
			}
		});
	}

	class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			count();
		}
	}

	// 正算过程
	private void count() {
		// Forward calculation: list price per carat × carats × deal factor, then × rate for the
		// second currency. Example: 5000 per carat, 0.5 ct, deal 20 as a discount gives a factor
		// of (100 − 20) / 100 = 0.8. The USD total is then 2000.0 and the unit price 4000.0/Ct; at
		// rate 7 the other total is 14000.0.
		try {
			RadioButton rb_color = (RadioButton) findViewById(radiogroup_color.getCheckedRadioButtonId());
			RadioButton rb_sd = (RadioButton) findViewById(radiogroup_purity.getCheckedRadioButtonId());
			String shape = "round";
			boolean isRound = true;
			// Only btn_round counts as round; any other checked id selects the "other" weight
			// table.
			switch (radiogroup_shape.getCheckedRadioButtonId()) {
				case R.id.btn_round:
					break;
				default:
					shape = "other";
					isRound = false;
					break;
			}
			double exchange = 0;
			if (txt_exchange.getText().length() > 0) {
				exchange = Double.parseDouble(txt_exchange.getText().toString());
			}
			if (txt_ct.getText().toString().length() <= 0) {
				price_usd.setText("0.0");
				price_other.setText("0.0");
				txt_price_i.setText("0.0");
				unit_price_other.setText("0.0");
				unit_price_usd.setText("0.0");
				return;
			}
			double ctnum = Double.parseDouble(txt_ct.getText().toString());
			// A zero weight returns without touching the outputs, so the previous results stay on
			// screen.
			if (ctnum == 0) {
				return;
			}
			double deal = 0;
			if (txt_deal.getText().toString().length() > 0) {
				// Commas are stripped because the back-calculations write the percent with
				// grouping.
				deal = Double.parseDouble(txt_deal.getText().toString().replaceAll(",", ""));
			}
			double dBeishu = 1;// 贴水倍数
			if (!isPush) {
				dBeishu = (100 - deal) / 100;
				// A discount above 100 percent clamps the factor to 0, so the totals show 0.0
				// instead of a negative price.
				if (dBeishu <= 0) {
					dBeishu = 0;
				}
			} else {
				dBeishu = (100 + deal) / 100;
			}

			String color = rb_color.getText().toString();
			// Color N is looked up under the M key.
			if (color.equals("N")) {
				color = "M";
			}

			String key = shape + getWeight(isRound) + color + "_" + rb_sd.getText().toString();
			LogUtils.e("info","guojibaojia:" + key + "----shape:" + shape + "----getweight:" + getWeight(isRound) + "---color:" + color + "---sd:" + rb_sd.getText().toString());
			// An unknown key zeroes every output. If priceMap is still null, the exception this
			// raises is caught below and shown through showMsg.
			if (priceMap.containsKey(key) == false) {
				price_usd.setText("0.0");
				unit_price_usd.setText("0.0/Ct");
				price_other.setText("0.0");
				unit_price_other.setText("0.0/Ct");
				txt_price_i.setText("0.0");
				return;
			}
			double price = priceMap.get(key);
			// One decimal, no grouping: 12345.67 becomes 12345.7.
			DecimalFormat format = new DecimalFormat("###0.0");
			price_usd.setText(format.format(price * ctnum * dBeishu));
			unit_price_usd.setText(format.format(price * dBeishu) + "/Ct");
			price_other.setText(format.format(price * ctnum * dBeishu * exchange));
			unit_price_other.setText(format.format(price * dBeishu * exchange) + "/Ct");
			txt_price_i.setText(format.format(price));
		} catch (Exception ex) {
			showMsg("计算有误" + ex.getMessage());
		}
	}

	// 反算美元过程
	private void countBack() {

		// Back calculation from a typed USD total: it compares that total with the list total to
		// set the percent and the discount/markup state. Example: 5000 per carat at 0.5 ct gives
		// 2500. Typing 2000 gives a ratio of 0.8, so "20.00" as a discount. Typing 3000 gives 1.2
		// and a factor of −0.2, turned into 0.2, so "20.00" as a markup.
		RadioButton rb_color = (RadioButton) findViewById(radiogroup_color.getCheckedRadioButtonId());
		RadioButton rb_sd = (RadioButton) findViewById(radiogroup_purity.getCheckedRadioButtonId());
		String shape = "round";
		boolean isRound = true;
		switch (radiogroup_shape.getCheckedRadioButtonId()) {
			case R.id.btn_round:
				break;
			default:
				shape = "other";
				isRound = false;
				break;
		}
		double exchange = 0;
		if (txt_exchange.getText().length() > 0) {
			exchange = Double.parseDouble(txt_exchange.getText().toString());
		}
		if (txt_ct.getText().toString().length() <= 0) {
			price_usd.setText("0.0");
			price_other.setText("0.0");
			txt_price_i.setText("0.0");
			unit_price_other.setText("0.0");
			unit_price_usd.setText("0.0");
			return;
		}
		double ctnum = Double.parseDouble(txt_ct.getText().toString());
		if (ctnum == 0) {
			return;
		}
		String color = rb_color.getText().toString();
		if (color.equals("N")) {
			color = "M";
		}
		String key = shape + getWeight(isRound) + color + "_" + rb_sd.getText().toString();
		System.out.println(key);
		if (priceMap == null || priceMap.containsKey(key) == false) {
			price_usd.setText("0.0");
			unit_price_usd.setText("0.0/Ct");
			price_other.setText("0.0");
			unit_price_other.setText("0.0/Ct");
			txt_price_i.setText("0.0");
			return;
		}

		double price = priceMap.get(key);
		// Grouped with two decimals, so 14000 becomes 14,000.00; count, countBack and
		// countBackOther strip commas before parsing these fields.
		DecimalFormat format = new DecimalFormat("#,##0.00");
		// From here on, price holds the list total for the whole weight, not the price per carat.
		price *= ctnum;
		String strprice = price_usd.getText().toString().replaceAll(",", "");
		if (strprice.length() > 0) {
			double iprice = Double.valueOf(strprice);
			double dBeishu = 0;
			double iDpercent = iprice / price;
			dBeishu = 1 - iDpercent;
			if (dBeishu < 0) {
				// 1 - dBeishu - 1 equals -dBeishu, turning the negative gap into a positive markup
				// fraction.
				dBeishu = 1 - dBeishu - 1;
				isPush = true;
				btn_reduce.setBackgroundResource(R.drawable.push);
				txt_deal.setText(format.format(dBeishu * 100));
			} else {
				isPush = false;
				btn_reduce.setBackgroundResource(R.drawable.reduce);
				txt_deal.setText(format.format(dBeishu * 100));
			}
			unit_price_usd.setText(format.format(iprice / ctnum));

			// With rate 0 the second currency cannot be derived, so its fields show 0.0.
			if (exchange == 0) {
				price_other.setText("0.0");
				unit_price_other.setText("0.0");
			} else {
				price_other.setText(format.format(iprice * exchange));
				unit_price_other.setText(format.format(iprice / ctnum * exchange));
			}
		}

	}

	// 反算其他币种过程
	private void countBackOther() {
		// Works like countBack but starts from the second-currency total, dividing by the rate to
		// get USD first. For example, 14000 at rate 7 gives 2000, and the percent follows as
		// before. With no positive rate or an empty field, nothing past the lookup changes.
		RadioButton rb_color = (RadioButton) findViewById(radiogroup_color.getCheckedRadioButtonId());
		RadioButton rb_sd = (RadioButton) findViewById(radiogroup_purity.getCheckedRadioButtonId());
		String shape = "round";
		boolean isRound = true;
		switch (radiogroup_shape.getCheckedRadioButtonId()) {
			case R.id.btn_round:
				break;
			default:
				shape = "other";
				isRound = false;
				break;
		}
		double exchange = 0;
		if (txt_exchange.getText().length() > 0) {
			exchange = Double.parseDouble(txt_exchange.getText().toString());
		}
		if (txt_ct.getText().toString().length() <= 0) {
			price_usd.setText("0.0");
			price_other.setText("0.0");
			txt_price_i.setText("0.0");
			unit_price_other.setText("0.0");
			unit_price_usd.setText("0.0");
			return;
		}
		double ctnum = Double.parseDouble(txt_ct.getText().toString());
		if (ctnum == 0) {
			return;
		}
		String color = rb_color.getText().toString();
		if (color.equals("N")) {
			color = "M";
		}
		String key = shape + getWeight(isRound) + color + "_" + rb_sd.getText().toString();
		System.out.println(key);
		if (priceMap == null || priceMap.containsKey(key) == false) {
			price_usd.setText("0.0");
			unit_price_usd.setText("0.0/Ct");
			price_other.setText("0.0");
			unit_price_other.setText("0.0/Ct");
			txt_price_i.setText("0.0");
			return;
		}

		double price = priceMap.get(key);
		DecimalFormat format = new DecimalFormat("#,##0.00");
		price *= ctnum;
		String strprice = price_other.getText().toString().replaceAll(",", "");
		if (exchange > 0 && strprice.length() > 0) {
			double iprice = Double.valueOf(strprice) / exchange;
			price_usd.setText(format.format(iprice));
			double dBeishu = 0;
			double iDpercent = iprice / price;
			dBeishu = 1 - iDpercent;
			if (dBeishu < 0) {
				dBeishu = 1 - dBeishu - 1;
				isPush = true;
				btn_reduce.setBackgroundResource(R.drawable.push);
				txt_deal.setText(format.format(dBeishu * 100));
			} else {
				isPush = false;
				btn_reduce.setBackgroundResource(R.drawable.reduce);
				txt_deal.setText(format.format(dBeishu * 100));
			}
			unit_price_usd.setText(format.format(iprice / ctnum));
			unit_price_other.setText(format.format(iprice / ctnum * exchange));
		}

	}

	/**
	 * Maps the carat weight to the bucket text used in price keys: the largest table threshold not
	 * above the weight, a one-decimal value padded to two, and the point replaced by '_'. Example,
	 * round, 0.35 ct: the last threshold ≤ 0.35 is 0.3, so "0.3" becomes "0.30" and the result is
	 * "_0_30_". A weight of 1.2 ct gives "_1_00_".
	 */
	private String getWeight(boolean isRound) {
		double ctnum = Double.parseDouble(txt_ct.getText().toString());
		// Ten carats and above share one bucket.
		if (ctnum >= 10) {
			return "_10_00_";
		}
		String ct = "";
		if (isRound) {
			double[] dA = new double[]{0.01, 0.04, 0.08, 0.15, 0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2.0, 3.0,
					4.0, 5.0, 10.0
			};
			// The loop does not stop early; since the table ascends, the last match is the largest
			// threshold. Round weights below 0.01 match nothing and give "__".
			for (int i = 0; i < 18; i++) {
				if (ctnum >= dA[i]) {
					ct = dA[i] + "";
					if (ct.length() == 3) {
						ct += "0";
					}
				}
			}
		} else {
			// Non-round weights at or below 0.18 all use the 0.18 bucket.
			if (ctnum <= 0.18) {
				ct = "0.18";
			}
			double[] dA = new double[]{0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0,
			};
			for (int i = 0; i < 14; i++) {
				if (ctnum >= dA[i]) {
					ct = dA[i] + "";
					if (ct.length() == 3) {
						ct += "0";
					}
				}
			}
		}
		ct = ct.replace('.', '_');
		return "_" + ct + "_";
	}

	/**
	 * Opens the login screen with the same count extra and task flags as restartActivity.
	 */
	private void restartActivityLogin() {
		Intent intent = new Intent();
		intent.setClass(this, MyLoginActivity.class);
		intent.putExtra("count", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only READ_PERMISSION is handled: a grant restarts through MainActivity, and other
		// request codes get only the superclass handling.
		switch (requestCode) {
			case READ_PERMISSION: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					restartActivity();
				}
				return;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the pending refresh so the runnable stops reposting itself after the screen is
		// gone, then releases the sound player.
		time_handler.removeCallbacks(runnable);
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
