/*
 * Plays game sounds on demand. INIT loads short effects into a shared SoundPool, and the effect
 * methods post a Runnable to the activity's UI thread to play one. MAIN and PLAY manage a single
 * MediaPlayer for longer tracks, and GENSOUND synthesises a tone. INIT must run before any effect
 * plays, and MAIN must run before PLAY or STOP.
 */
package sounds;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import nhp.otk.game.matrixo_vertical.GameActivity;
import nhp.otk.game.matrixo_vertical.R;

public class Sound {
	/**
	 * Up to five streams can play at once on the music stream.
	 */
	private static SoundPool soundPool = new SoundPool(5,AudioManager.STREAM_MUSIC, 0);
	private static int smb_bump,smb_kick,mario_run;
	private static int cartoon_laugh;
	private static Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private static MediaPlayer mPlayer;
	/**
	 * Each runnable plays its loaded id once at full left and right volume, with priority 1, no
	 * loop and normal rate.
	 */
	private static Runnable runBUMPENEMY = new Runnable() {
		@Override
		public void run() {
			soundPool.play(smb_bump,1,1,1,0,1);
		}
	};
	private static Runnable runKICK = new Runnable() {
		@Override
		public void run() {
			soundPool.play(smb_kick,1,1,1,0,1);
		}
	};
	private static Runnable run = new Runnable() {
		@Override
		public void run() {
			soundPool.play(mario_run,1,1,1,0,1);
		}
	};
	
	private static Runnable runDIES = new Runnable() {
		@Override
		public void run() {
			soundPool.play(cartoon_laugh,1,1,1,0,1);
		}
	};
	
	/**
	 * Loads the sounds that runBUMPENEMY, runKICK and runDIES play, each from res/raw under its
	 * field's name.
	 */
	public static void INIT(Context context){
		smb_bump = soundPool.load(context, R.raw.smb_bump, 1);
		smb_kick = soundPool.load(context, R.raw.smb_kick, 1);
		cartoon_laugh = soundPool.load(context, R.raw.cartoon_laugh, 1);
	}
	
	public static void BACH(){
	}
	
	public static void JUMP(){
	}
	
	public static void BONUS(){
	}
	
	public static void WIN(){
	}
	
	public static void STOP(){
		if(mPlayer.isPlaying()) mPlayer.pause();
	}
	
	public static void SWITCHSTATUS(){
	}
	
	public static void BUMP(){
	}
	
	public static void KICK(GameActivity a){
		// Playback is posted to the UI thread rather than run on the caller's thread.
		a.runOnUiThread(runKICK);
	}
	
	public static void BUMPENEMY(GameActivity a){
		a.runOnUiThread(runBUMPENEMY);
	}
	
	public static void DIES(GameActivity a){
		a.runOnUiThread(runDIES);
	}
	

	public static void CRASH(){
		
	}
	
	public static void PLAY(int ind){
	}
	
	public static void RUN(GameActivity a){
	}
	
	public static void RUN() {
	}
	
	public static void RUN2(){
	}
	
	public static void MAIN(Context c,int id,boolean loop){
		// Each call releases the previous player, then creates a new one for resource id.
		if(mPlayer != null) mPlayer.release();
		mPlayer = MediaPlayer.create(c,id);
		mPlayer.setLooping(loop);
	}
	
	public static void PLAY(){
		if(!mPlayer.isPlaying()) mPlayer.start();
	}
	
	public static void GENSOUND(int freg,int count){
		// There is one byte per sample, so count is both the number of samples and the AudioTrack
		// buffer size in bytes; 44100 samples last one second.
		byte[] buffer = new byte[count] ;
		
		// 8-bit sine samples at 44.1 kHz, unsigned around 128 as 8-bit PCM is
		for(int j = 0 ; j < count ; j++ ){
			// At j 0 the sine is 0, giving 128; a sine of 1 gives 255, which the cast stores as -1
			// but the track reads as unsigned 255.
			buffer[j] = (byte)(128 + Math.sin(freg * (2 * Math.PI) * j / 44100) * 127.0);
		}
		
		@SuppressWarnings("deprecation")
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,  
                44100, AudioFormat.CHANNEL_OUT_DEFAULT,  
                AudioFormat.ENCODING_PCM_8BIT, count, AudioTrack.MODE_STATIC);  
		audioTrack.write(buffer, 0, buffer.length);  
		audioTrack.play();
	}
	
	public static void Hit(){
	}
}
