/*
 * A small working stand-in for the outside library class be.michotte.sound.SoundReader, written
 * from its callers in this project.
 */
package be.michotte.sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Makes the panel that plays a sound file.
 */
public class SoundReader {

	private SoundReader() {
	}

	/**
	 * Returns a {@link SoundReaderImpl} playing the file, or a plain panel saying that the file
	 * cannot be played.
	 *
	 * @param f the sound file (WAV, AIFF, AU)
	 * @param autoPlay true to start playing at once
	 */
	public static JPanel getSoundReader(File f, boolean autoPlay) {
		try {
			AudioInputStream in = AudioSystem.getAudioInputStream(f);
			Clip clip = AudioSystem.getClip();
			clip.open(in);
			in.close();
			SoundReaderImpl reader = new SoundReaderImpl(f.getName(), clip);
			if (autoPlay)
				clip.start();
			return reader;
		} catch (Exception e) {
			JPanel p = new JPanel();
			p.add(new JLabel("cannot play " + f.getName() + (e.getMessage() == null ? "" : ": " + e.getMessage())));
			return p;
		}
	}
}
