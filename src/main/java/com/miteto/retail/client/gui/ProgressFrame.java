/*
 * Shows a standalone progress window with a bar, a scrolling read-only text log and a Close
 * button, all built and made visible in the constructor. Other code drives it through appendText,
 * setBarValue and setButtonEnabled. The Close button starts disabled, so it only works once a
 * caller enables it. Pressing Close releases the SampleGUI session before exiting, while closing
 * the window from its title bar exits the JVM at once without that release.
 */
package com.miteto.retail.client.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProgressFrame extends JFrame
{
  private static Log log = LogFactory.getLog(ProgressFrame.class);
    /* Components */
    private JButton closeButton;
    private JProgressBar progressBar;
    private JTextArea textArea;

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    }
    
    /**
     * Construct the ProgressFrame.
     */
    public ProgressFrame()
    {
        super("SampleGUI");
        
        Border raisedBevel = BorderFactory.createRaisedBevelBorder();
        Border loweredBevel = BorderFactory.createLoweredBevelBorder();
        
        /* Create the close button and panel */
        closeButton = new JButton("Close");
        closeButton.setActionCommand("close");
        closeButton.addActionListener(new ButtonListener());
        // Stays disabled until a caller passes true to setButtonEnabled.
        closeButton.setEnabled(false);
        JPanel closePanel = new JPanel();
        closePanel.setLayout(new FlowLayout());
        closePanel.add(closeButton);
        
        /* Create the progress bar */
        progressBar = new JProgressBar(0, 120);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setBorder(BorderFactory.createCompoundBorder(
            raisedBevel, loweredBevel));
            
        /* Create the text area */    
        textArea = new JTextArea(10, 40);
        textArea.setMargin(new Insets(5,5,5,5));
        textArea.setEditable(false);
        textArea.setBorder(BorderFactory.createCompoundBorder(
            raisedBevel, loweredBevel));
        
        /* Create the content pane */
        JPanel contentPane = new JPanel();
        // BorderLayout with 5-pixel gaps: the bar sits at the top, the scrolled text area takes
        // the leftover space in the centre, and the button panel sits at the bottom.
        contentPane.setLayout(new BorderLayout(5, 5));
        contentPane.add(progressBar, BorderLayout.NORTH);
        contentPane.add(new JScrollPane(textArea), BorderLayout.CENTER);
        contentPane.add(closePanel, BorderLayout.SOUTH);
        contentPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        setContentPane(contentPane);
        
        /* Listen for windowClosing events */
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });
        
        /* Size and place the window */
        pack();        
        // Same centring as the main window; for example, a 500x300 frame on a 1024x768 screen goes
        // to (262, 234).
        Toolkit kit = getToolkit();
        Dimension frameSize = getSize();
        Dimension screenSize = kit.getScreenSize();
        int height = screenSize.height;
        int width = screenSize.width;
        setLocation((width - frameSize.width) / 2, (height - frameSize.height) / 2);         
        setVisible(true);
    }
    
    /* Append some text to the display text area */
    public void appendText(String text)
    {
        // Text is added exactly as given with no newline, so callers supply their own line breaks.
        textArea.append(text);
    }
    
    /* Set the progress bar value */
    public void setBarValue(int value)
    {
        // The bar's default model clamps values outside 0 to 120 into that range.
        progressBar.setValue(value);
    }
        
    /* Enable and disable the close button */
    public void setButtonEnabled(boolean flag)
    {
        closeButton.setEnabled(flag);
    }
    
    /*
     * Close button listener that releases the session and exits the application.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The session is released through a static call on SampleGUI, since this frame holds
            // no session reference of its own.
            SampleGUI.releaseSession();
            System.exit(0);
        }
    }
}
