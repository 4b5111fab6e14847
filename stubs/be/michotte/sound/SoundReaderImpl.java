/*
 * A small working stand-in for the outside library class be.michotte.sound.SoundReaderImpl,
 * written from its callers in this project.
 */
package be.michotte.sound;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.sampled.Clip;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A player of one sound: its name with Play and Stop buttons.
 */
public class SoundReaderImpl extends JPanel {

	private final Clip clip;

	SoundReaderImpl(String name, final Clip clip) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.clip = clip;
		JButton play = new JButton("Play");
		play.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (clip.isOpen()) {
					clip.stop();
					clip.setFramePosition(0);
					clip.start();
				}
			}
		});
		JButton pause = new JButton("Stop");
		pause.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clip.stop();
			}
		});
		add(new JLabel(name));
		add(play);
		add(pause);
	}

	/** Stops the sound for good and frees the audio line. */
	public void stop() {
		clip.stop();
		clip.close();
	}
}
