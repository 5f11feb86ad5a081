/*
 * Builds a spoken ringtone phrase from an optional prefix, a typed name and an optional postfix,
 * previews it through text-to-speech, and writes it to an audio file. onCreate wires the views:
 * two list dialogs fill the prefix and postfix text views from fixed lists or free text, the speak
 * button joins the three texts and speaks them, and the save button joins them and calls save().
 * save() picks a file path, stores the name and path in static Utils fields, and creates MySpeech,
 * which replaces the shared engine and synthesizes the phrase once the new engine is ready, then
 * opens SavePlayActivity. A seek bar maps 0–100 percent onto the music stream volume, and
 * Utils.voiceLanguage picks the engine language in both init callbacks.
 */
package com.symevia.gp.ringtonemakr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class CreateRingtone extends Activity implements TextToSpeech.OnInitListener {
	RelativeLayout btn_prefix,set_postfix;
	private ImageView save, share;
	Typeface face;
	TextView okButton;
	private EditText mEditText;
	private ImageView mBtnSpeak;
	EditText editText1;  
	ListAdapter prifixadapter,postfixadapter;
	String speakTextTxt;
	ListView listView1,listView2;
	/**
	 * Static engine shared by speak(), MySpeech and onDestroy. MySpeech replaces it on every save,
	 * so any reference must be read from this field at the time of use rather than kept aside.
	 */
	private static TextToSpeech mTts;
	MySpeech mySpeech;
	String tempFilename;
	String selectedPostfix,selectedPrefix,customprefix;
	int result1;
	String interstitialId;
	View view;
	TextView cancelButton,writeprefix,writepostfix,postfix,prefix,percentageText;
	ImageView backButton;
	String finalring;
	/**
	 * Request parameters for synthesizeToFile. save() puts finalring in it as the utterance id, so
	 * the id later passed to onDone is the phrase text itself.
	 */
	HashMap<String, String> myHashRender = new HashMap<String, String>();
	String tempDestFile ;
	TextView result;
	SeekBar seekBar1;
	private ProgressDialog progress;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_ringtone);
		
		face = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
		mEditText = (EditText) findViewById(R.id.wordToSpeak);
		mBtnSpeak = (ImageView) findViewById(R.id.btnSpeak);
		prefix = (TextView) findViewById(R.id.prefix);
		postfix = (TextView) findViewById(R.id.postfix);
		TextView titl = (TextView) findViewById(R.id.tital);
		btn_prefix = (RelativeLayout) findViewById(R.id.btn_prefix);
		set_postfix = (RelativeLayout) findViewById(R.id.set_postfix);
		result = (TextView) findViewById(R.id.result);
		save = (ImageView) findViewById(R.id.save);
		share = (ImageView) findViewById(R.id.share);
		percentageText = (TextView)findViewById(R.id.parcantage);
		seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
		backButton = (ImageView)findViewById(R.id.backkk);
		TextView addcontant = (TextView)findViewById(R.id.addcontant);
		TextView enternamee = (TextView)findViewById(R.id.enternamee);
		TextView volumeText = (TextView)findViewById(R.id.volume);
		
		final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// current music volume as a percentage of the stream's maximum volume
		float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// For example, a stream volume of 9 out of 15 gives 9 × 100 / 15 = 60%. Any fraction is
		// cut off when cast to int below.
		currentVolume *= 100;
		currentVolume /= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// The label and the bar both start at the current volume, and the bar's progress is read
		// as a percent by seekbarchange.
		percentageText.setText((int) currentVolume + "%");
		seekBar1.setProgress((int) currentVolume);
		
		// The listener ignores fromUser, so setting the progress from code also writes the stream
		// volume, not only a drag by the user.
		seekBar1.setOnSeekBarChangeListener(new seekbarchange(audioManager));
		
		// The activity is its own init listener, so onInit below runs once this engine is ready
		// and applies the chosen language.
		mTts = new TextToSpeech(this, this);
		mEditText.setTypeface(face);
		prefix.setTypeface(face);
		postfix.setTypeface(face);
		titl.setTypeface(face);
		result.setTypeface(face);
		percentageText.setTypeface(face);
		addcontant.setTypeface(face);
		enternamee.setTypeface(face);
		volumeText.setTypeface(face);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The on-screen back arrow takes the same path as the hardware back key.
				onBackPressed();
			}
		});
		findViewById(R.id.like).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(
								getApplicationContext(),
								Buttonspage.class));
					}
				});
		// Item 0, "None", clears the prefix rather than being spoken. getView restyles every row
		// it returns because the base adapter may hand back a recycled view.
		prifixadapter=new ArrayAdapter<String>(this,
             android.R.layout.simple_list_item_1,
             new String[]{"None","Hey","Hi","Mister" ,"Miss","Doctor","Dear","Excuse me","Officer","Detective","Cornel","Chief","Whats up"})
	          	 {
	          	 @Override
	          	 public View getView(int position, View convertView, ViewGroup parent) {
	          	 View view =super.getView(position, convertView, parent);
	          	 TextView tv =(TextView) view;
	          	tv.setTextColor(Color.BLACK);
         		tv.setTextSize(16);
	          	tv.setTypeface(face);
	          	 return view;

	          	 }
	          	};
	          	postfixadapter=new ArrayAdapter<String>(this,
	                     android.R.layout.simple_list_item_1,
	                     new String[]{"None","Your Phone is ringing please answer the phone " ,"please answer the phone " ,"your phone is ringing" 
	                    		 ,"Please pick up call","Someone is calling you, take your phone","Please receive your call","Please check your phone, Call is receiving","Your phone is ringing please take a look"})
	          	 {
	          	 @Override
	          	 public View getView(int position, View convertView, ViewGroup parent) {
	          	 View view =super.getView(position, convertView, parent);
	          	 TextView tv =(TextView) view;
	          	tv.setTypeface(face);
         		tv.setTextSize(16);
         		tv.setTextColor(Color.BLACK);
	          	 return view;

	          	 }
	          	};
				 
		          	btn_prefix.setOnClickListener(new View.OnClickListener(){
		          	@Override
		          	public void onClick(View v) {
		          		// Each tap builds a new dialog and inflates a fresh layout into the shared
		          		// view field, so the lookups below search only that new layout.
		          		final Dialog dialog= new Dialog(CreateRingtone.this);
		          		LayoutInflater inf = (LayoutInflater)
						           getSystemService(LAYOUT_INFLATER_SERVICE);
						        view = inf.inflate(R.layout.prefix_diolog, null);
		          	
		          	writeprefix=(TextView) view.findViewById(R.id.writeprefix);
		          	listView1 = (ListView) view.findViewById(R.id.listView1);
		          	TextView cancelButton =  (TextView) view.findViewById(R.id.cancle123);
		          	listView1.setAdapter(prifixadapter);
		          	writeprefix.setTypeface(face);
		          	cancelButton.setTypeface(face);
		          	 dialog.setContentView(view);
		          		dialog.show();
		          		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		          			 @Override
		          			 @SuppressLint("ShowToast")
		          			 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		          				
		          				   // The chosen item is only stored and shown here ("None" as no
		          				   // prefix). speak() and save() read the prefix view's text, not
		          				   // this field.
		          				   selectedPrefix = String.valueOf(parent.getItemAtPosition(position));
		          				 
		          				prefix.setText("None".equals(selectedPrefix) ? "" : selectedPrefix);
		          				 dialog.dismiss();
		          			 }
		          	 });
		          		cancelButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								 dialog.dismiss();
							}
						});
	          		 // Free-text entry: a second dialog whose OK button copies the typed text into
	          		 // the prefix view. Empty text leaves the prefix blank, like "None".
	          		 writeprefix.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							final Dialog dialog= new Dialog(CreateRingtone.this);
							LayoutInflater inf = (LayoutInflater)
							           getSystemService(LAYOUT_INFLATER_SERVICE);
							        view = inf.inflate(R.layout.writeprifix_dialog, null);
							       editText1 =  (EditText)view.findViewById(R.id.editText1);
			          			 TextView cancelButton = (TextView) view.findViewById(R.id.cancle);
			          			  okButton = (TextView) view.findViewById(R.id.okk);
			          			  
			          			 editText1.setTypeface(face);
			          			 cancelButton.setTypeface(face);
			          			 okButton.setTypeface(face);
							 	dialog.setContentView(view);
							 	dialog.show();
			          			 cancelButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										dialog.dismiss();
									}
								});
			          			 
			          			 final Dialog dialog123= new Dialog(CreateRingtone.this);

			          			 okButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										// customprefix is also written by the postfix OK handler,
										// so it holds only the last custom text entered; the
										// prefix and postfix views hold the real values.
										customprefix = editText1.getText().toString();
										prefix.setText(customprefix);
										dialog.dismiss();
										dialog123.dismiss();
										
									}
								});
							}
						});
		          	
		          	
		          	}});
		          	set_postfix.setOnClickListener(new View.OnClickListener(){
		          	 @Override
		          	    public void onClick(View v) {
		          		final Dialog dialog= new Dialog(CreateRingtone.this);
		          		LayoutInflater inf = (LayoutInflater)
				           getSystemService(LAYOUT_INFLATER_SERVICE);
				        view = inf.inflate(R.layout.postfix_diolog, null);
		          	
				        writepostfix=(TextView) view.findViewById(R.id.writepostfix);
		          	listView2 = (ListView) view.findViewById(R.id.listView2);
		          	
		          	TextView cancelButton =  (TextView) view.findViewById(R.id.cancle1234);
		          	listView2.setAdapter(postfixadapter);
		          	writepostfix.setTypeface(face);
		          	cancelButton.setTypeface(face);
		          	 dialog.setContentView(view);
		          		dialog.show();
		          		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		          			 @Override
		          			 @SuppressLint("ShowToast")
		          			 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		          				
		          				   selectedPostfix = String.valueOf(parent.getItemAtPosition(position));
		          				 
		          				// As with the prefix, "None" blanks the view so the joined phrase
		          				// skips it.
		          				postfix.setText("None".equals(selectedPostfix) ? "" : selectedPostfix);
		          				 dialog.dismiss();
		          			 }
		          	 });
		          		cancelButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								 dialog.dismiss();
							}
						});
	          		 writepostfix.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							final Dialog dialog= new Dialog(CreateRingtone.this);
							LayoutInflater inf = (LayoutInflater)
							           getSystemService(LAYOUT_INFLATER_SERVICE);
							        // The postfix free-text dialog mirrors the prefix one, but its
							        // OK handler writes into the postfix view.
							        view = inf.inflate(R.layout.writetpostfix_dialog, null);
							       editText1 =  (EditText)view.findViewById(R.id.editText1);
			          			 CreateRingtone.this.cancelButton = (TextView) view.findViewById(R.id.cancle);
			          			  okButton = (TextView) view.findViewById(R.id.okk);
			          			  
			          			 editText1.setTypeface(face);
			          			 CreateRingtone.this.cancelButton.setTypeface(face);
			          			 okButton.setTypeface(face);
			          			 
							 	dialog.setContentView(view);
							 	dialog.show();
			          			 CreateRingtone.this.cancelButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										dialog.dismiss();
									}
								});
			          			 
			          			 final Dialog dialog123= new Dialog(CreateRingtone.this);

			          			 okButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										// The same customprefix field is reused for custom postfix
										// text.
										customprefix = editText1.getText().toString();
										postfix.setText(customprefix);
										dialog.dismiss();
										dialog123.dismiss();
										
									}
								});
							}
						});
		          	
		          	
		          	}});
		          	
		
		mBtnSpeak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// trim() rejects a name of only spaces, so a phrase is never built from the prefix
				// and postfix alone.
				if(mEditText.getText().toString().trim().isEmpty()){
					Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG)
					.show();
				}
				else{
				speak();
				}
				
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The save path needs the same non-blank name, since that name also starts the
				// file name in save().
				if(mEditText.getText().toString().trim().isEmpty()){
					Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG)
					.show();
				}
				else{
				// The parts are joined with spaces, using whatever text the prefix and postfix
				// views show. For example, "Hey" + "Anna" + "your phone is ringing" gives
				// "Hey Anna your phone is ringing". "None" leaves its view empty.
				finalring = (prefix.getText().toString() + " " + mEditText
						.getText().toString() + " " + postfix.getText().toString()).trim();
				result.setText(finalring);
				save();
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A voice picked on Buttonspage reaches the engine that speaks the preview.
		onInit(TextToSpeech.SUCCESS);
	}
	
	
	
	/**
	 * QUEUE_FLUSH drops whatever is queued or playing, so tapping speak again restarts the preview
	 * instead of stacking it.
	 */
	private void speak(String text) {
		mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}
	/**
	 * Builds the same phrase as the save button. trim() removes the outer space left by an empty
	 * part; for example, no prefix, "Anna" and the postfix "please answer the phone " give "Anna
	 * please answer the phone".
	 */
	public void speak() {
		finalring = (prefix.getText().toString() + " " + mEditText
				.getText().toString() + " " + postfix.getText().toString()).trim();
		result.setText(finalring);
		// Speaks the result view's text, which was just set to finalring.
		speak(result.getText().toString());
	}
	public void finalstring() {
		

		}
	public void save() {
		// finalring must already be set, as the save button does before calling here, because it
		// becomes both the utterance id and the text written to the file.
		myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, finalring);
		
		 // Output folder at the root of external storage; mkdirs() creates any missing parents,
		 // and its return value is ignored, so an existing folder is fine.
		 File appTmpPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/My Name Ringtone/");
			appTmpPath.mkdirs();
			Random random = new Random();

			// nextInt(1000) gives 0 to 999, so typing "Anna" and drawing 42 gives "Anna42.mp3".
			// The typed name is used as it is, including spaces.
			int n = random.nextInt(1000);
		tempFilename = mEditText.getText().toString()+n+".mp3";
		
		// Publishes the file name and full path in static Utils fields for other screens to read
		// after this activity finishes.
		Utils.audionamed = tempFilename;
		tempDestFile = appTmpPath.getAbsolutePath() + "/" + tempFilename;
		Utils.finalstring=tempDestFile;
		
		 // The new object's constructor starts a fresh engine; the file is written later from
		 // MySpeech.onInit, not before this method returns.
		 mySpeech = new MySpeech(finalring);
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onInit(int status) {
		// On success only the language is set. On failure the user is sent to the engine's
		// voice-data installer through ACTION_INSTALL_TTS_DATA.
		if (status == TextToSpeech.SUCCESS) {

			// Utils.voiceLanguage chooses the voice language (1 to 8), with each value tested
			// separately. For any other value result1 keeps its previous value, which starts at 0,
			// so nothing is logged.
			if(Utils.voiceLanguage==1)
			{
			result1 = mTts.setLanguage(Locale.UK);
			}
			if(Utils.voiceLanguage==2)
			{
			result1 = mTts.setLanguage(Locale.CHINESE);
			}
			if(Utils.voiceLanguage==3)
			{
			result1 = mTts.setLanguage(Locale.FRANCE);
			}
			if(Utils.voiceLanguage==4)
			{
			result1 = mTts.setLanguage(Locale.GERMANY);
			}
			if(Utils.voiceLanguage==5)
			{
			result1 = mTts.setLanguage(Locale.ITALY);
			}
			if(Utils.voiceLanguage==6)
			{
			result1 = mTts.setLanguage(Locale.JAPANESE);
			}
			if(Utils.voiceLanguage==7)
			{
			result1 = mTts.setLanguage(Locale.KOREAN);
			}
			if(Utils.voiceLanguage==8)
			{
			result1 = mTts.setLanguage(Locale.CANADA_FRENCH);
			}

			// These two negative results mean the engine keeps its previous language; the failure
			// is only logged.
			if (result1 == TextToSpeech.LANG_MISSING_DATA
					|| result1 == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("404", "Language is not available.");
			}
		} else {
			Log.e("404", "Could not initialize TextToSpeech.");
			Intent installIntent = new Intent();
			installIntent.setAction(
					TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
			startActivity(installIntent);
		}
	}
	@Override
	public void onDestroy() {
		// mTts is static and MySpeech may have replaced it, so the check guards the engine current
		// at destroy time.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}
	/**
	 * One-shot helper made by each save(): its constructor swaps in a new engine, and its onInit
	 * sets the language, registers completion handling and starts synthesis.
	 */
	class MySpeech implements TextToSpeech.OnInitListener {
		
		String tts;

		public MySpeech(String tts) {
			Toast.makeText(CreateRingtone.this, "Please Wait..", Toast.LENGTH_SHORT).show();
			 // This shuts down the engine in mTts and replaces it with a new one whose init callback
			 // is this object, so the file is written from onInit below. The engine in mTts at that
			 // point is the one onDestroy stops.
			 mTts.shutdown();
			 mTts = new TextToSpeech(CreateRingtone.this, this);
		}

		@Override
		public void onInit(int status) {
			// Unlike the activity's onInit, status is not checked, so synthesis is attempted even
			// if the engine failed to start.
			Log.v("log", "initi");
			
			// This is the same Utils.voiceLanguage mapping as the activity's onInit (1 to 8). Any
			// other value keeps the engine's default language, and the setLanguage result is not
			// checked here.
			if(Utils.voiceLanguage==1)
			{
				mTts.setLanguage(Locale.UK);
			}
			if(Utils.voiceLanguage==2)
			{
				mTts.setLanguage(Locale.CHINESE);
			}
			if(Utils.voiceLanguage==3)
			{
				mTts.setLanguage(Locale.FRANCE);
			}
			if(Utils.voiceLanguage==4)
			{
				mTts.setLanguage(Locale.GERMANY);
			}
			if(Utils.voiceLanguage==5)
			{
				mTts.setLanguage(Locale.ITALY);
			}
			if(Utils.voiceLanguage==6)
			{
				mTts.setLanguage(Locale.JAPANESE);
			}
			if(Utils.voiceLanguage==7)
			{
				mTts.setLanguage(Locale.KOREAN);
			}
			if(Utils.voiceLanguage==8)
			{
				mTts.setLanguage(Locale.CANADA_FRENCH);
			}
			// Synthesis reads finalring, myHashRender and tempDestFile, so save() must set all
			// three before it creates MySpeech. The toast shows only when this returns SUCCESS;
			// any other result shows nothing.
			final Handler h = new Handler();
			// The engine reports the utterance (its id is in myHashRender) done once the file is
			// written; only then, 2000 ms later, SavePlayActivity opens and finish shuts the
			// engine down. A failed synthesis opens nothing.
			mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

				@Override
				public void onStart(String utteranceId) {
				}

				@Override
				public void onDone(String utteranceId) {
		    	// h was created in onInit, so the delayed runnable runs on that thread's looper
		    	// rather than on the thread that calls onDone.
		    	h.postDelayed(new Runnable() {

		    	@Override
		    	public void run() {
		    	
		    	startActivity(new Intent(CreateRingtone.this, SavePlayActivity.class));
				// Finishing triggers onDestroy, which stops and shuts down the engine that wrote
				// the file.
				finish();
		    	}
		    	}, 2000);
				}

				@Override
				public void onError(String utteranceId) {
				}
			});
			// The call returns once the request is queued, not when the file exists, which is why
			// the hand-off to the next screen waits for onDone.
			int toFile = mTts.synthesizeToFile(finalring,
					myHashRender, tempDestFile);

			if (toFile == TextToSpeech.SUCCESS) {

				Toast.makeText(CreateRingtone.this, "Pleas Wait Your Ringtone is Saveing...... ", Toast.LENGTH_LONG).show();
				

			}

		}
	}
	
	
	 
	  /**
	   * Converts the bar's percent into a music stream index and applies it on every progress
	   * change.
	   */
	  class seekbarchange implements SeekBar.OnSeekBarChangeListener{
		   private final AudioManager audioManager;

		   seekbarchange(AudioManager audioManager) {
		      this.audioManager = audioManager;
		  }

		  @Override
		  public void onStopTrackingTouch(SeekBar arg0) {

		  }

		  @Override
		  public void onStartTrackingTouch(SeekBar arg0) {

		  }

		  @Override
		  public void onProgressChanged(SeekBar arg0, int progresValue, boolean fromUser) {
		      // This reverses the percentage. For example, with a maximum of 15, 60% gives
		      // 60 × 15 / 100 = 9, and 50% gives 7.5, which becomes 7 after the int cast.
		      float volume = progresValue * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		      // Logs the value before and after the division by 100, for example 900 then 9.0 with
		      // a maximum of 15.
		      Log.d("Volume", volume + "'1");
		      // percentage converted to a stream volume index out of the maximum
		      volume /= 100;
		      Log.d("Volume", volume + "'2");
		        percentageText.setText(progresValue + "%");
		        // Makes the hardware volume keys adjust the music stream while this screen is in
		        // front.
		        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		        // Flag 0 sets the volume without showing the system volume panel or playing a
		        // sound.
		        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
		  }

		}
	 @Override
		public void onBackPressed() {
			// Ends the activity before the default back handling runs, and the back arrow also
			// comes here.
			finish();
			super.onBackPressed();
		}
}
