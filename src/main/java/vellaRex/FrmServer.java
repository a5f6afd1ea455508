/*
 * Swing window for running a game server and watching it, split into three tabs: online players
 * with a read-only profile view, a server log, and a chat log. The On/Off button either creates
 * and starts a ServerApplTetris bound to this frame or stops the current one. The gestart flag and
 * the s reference are shared by the toggle, kick and window-closing handlers. Callers in the
 * package push data in through updatePlayerList, printMessage and printChatMessage, which write to
 * the list model and to the two text areas. Viewing a profile parses the selected Player's user id
 * and looks up its ranking and profile through the DAO singletons.
 */
package vellaRex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import obdeRex.Player;
import obdeRex.Profiel;
import obdeRex.Ranking;

import vellaRex.dao.DaoProfiel;
import vellaRex.dao.DaoRanking;

/**
 * Frame state sits in the fields just below and the components in the block at the end. The
 * components exist only after initComponents runs, so every constructor step that touches them
 * must follow that call.
 */
public class FrmServer extends javax.swing.JFrame
{
    
    
    /**
     * Server created by the first On click and null until then. After Off it still refers to the
     * stopped instance, which the next On replaces with a new one.
     */
    private ServerApplTetris s;
    /**
     * True between an On click and the next Off click. It decides whether btnOnOff starts or stops
     * the server, and whether closing the window stops the server before exiting.
     */
    private boolean gestart = false;
    
    /**
     * Backing model of lstSpelers. It must hold Player objects, since the kick and profile
     * handlers cast the selected value to Player.
     */
    private DefaultListModel model;

    /**
     * Status icons loaded once in the constructor; their descriptions, On and Off, also serve as
     * the status label text.
     */
    ImageIcon iconOn;
    ImageIcon iconOff;
    
    /**
     * Creates new form FrmServer
     */
    public FrmServer()
    {
        // Must come first, because it creates every component the following lines use.
        initComponents();
        
        // Replaces the placeholder string model set in initComponents, so the list holds only what
        // updatePlayerList puts in.
        model = new DefaultListModel();
        this.lstSpelers.setModel(model);
        
        // Tab icons. A missing resource yields null, which leaves that tab without an icon.
        ImageIcon ico1 = loadImageIconResource("images/profiel2.gif", "");
        ImageIcon ico2 = loadImageIconResource("images/log.gif", "");
        ImageIcon ico3 = loadImageIconResource("images/log2.gif", "");
        // Indexes 0, 1 and 2 follow the addTab order in initComponents: Spelers, Server.. and
        // Chatlog.
        this.pnlServer.setIconAt(0, ico1);
        this.pnlServer.setIconAt(1, ico2);
        this.pnlServer.setIconAt(2, ico3);
        
        // Both of these must load: iconOff is dereferenced just below, and both are dereferenced
        // in the On/Off handler.
        iconOn = loadImageIconResource("images/on.jpg", "On");
        iconOff = loadImageIconResource("images/off.jpg", "Off");
        
        lblServerStatus.setIcon(iconOff);
        lblServerStatus.setText(iconOff.getDescription());
        
        // Overrides the Spelers tab chosen at the end of initComponents, so the window opens on
        // the server tab.
        this.pnlServer.setSelectedComponent(pnlServerBeheer);
        
        // The scroll bar's range model clamps 1000 to its current range, so with an empty log the
        // view stays at its top.
        scpServerLog.getVerticalScrollBar().setValue(1000);
        
        
        /*  
          Sets the look & feel to the windows look & feel
         */
        try 
        {
            // Changing the look and feel after the components exist needs updateComponentTreeUI to
            // restyle them. If the Windows look and feel cannot be loaded, the exception is
            // swallowed and the default look stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);                        
        } 
        catch (Exception ex) {   }
        
    }

    
    
    
    
    /**
     * Builds and lays out every component and wires each button, and the window-closing event, to
     * its handler method. Only the constructor calls it.
     */
    @SuppressWarnings("unchecked")
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        pnlServer = new JTabbedPane();
        pnlSpelers = new JPanel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        lstSpelers = new JList<>();
        jLabel1 = new JLabel();
        btnBekijkProfiel = new JButton();
        btnKick = new JButton();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txtSpUsername = new JTextField();
        jLabel3 = new JLabel();
        txtSpNaam = new JTextField();
        jLabel4 = new JLabel();
        txtSpVoornaam = new JTextField();
        jLabel6 = new JLabel();
        txtSpLocatie = new JTextField();
        jLabel5 = new JLabel();
        rbtSpGeslachtM = new JRadioButton();
        rbtSpGeslachtV = new JRadioButton();
        jLabel7 = new JLabel();
        txtSpScore = new JTextField();
        pnlServerBeheer = new JPanel();
        scpServerLog = new JScrollPane();
        txtServerOutput = new JTextArea();
        jLabel8 = new JLabel();
        lblServerStatus = new JLabel();
        btnClear = new JButton();
        btnOnOff = new JButton();
        pnlChatlog = new JPanel();
        btnClearChatlog = new JButton();
        scpChatLog = new JScrollPane();
        txtServerChatlog = new JTextArea();

        // Window listeners run before the default close operation, so formWindowClosing can stop a
        // running server first; the program exits either way.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Server");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pnlServer.setOpaque(true);
        pnlServer.setVerifyInputWhenFocusTarget(false);

        pnlSpelers.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));

        // Placeholder strings only; the constructor swaps in the real model right after this
        // method returns.
        lstSpelers.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(lstSpelers);

        jLabel1.setText("Online spelers:");

        btnBekijkProfiel.setText("Bekijk profiel");
        btnBekijkProfiel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBekijkProfielActionPerformed(evt);
            }
        });

        btnKick.setText("Kick");
        btnKick.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnKickActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the label sits above the 146-pixel-wide list, and the two buttons form a
        // column to its right, each preferring 103 pixels and free to grow.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(btnKick, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                            .add(btnBekijkProfiel, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)))
                )
                .addContainerGap())
        );
        // Vertically, Bekijk profiel sits above Kick with a fixed 14-pixel gap, beside the list,
        // which prefers 339 pixels and can grow.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(btnBekijkProfiel)
                        .add(14, 14, 14)
                        .add(btnKick))
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE))
            )
        );

        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));

        jLabel2.setText("Gebruikersnaam:");

        // The profile fields are read-only; only btnBekijkProfielActionPerformed fills them.
        txtSpUsername.setEditable(false);

        jLabel3.setText("Naam:");

        txtSpNaam.setEditable(false);

        jLabel4.setText("Voornaam:");

        txtSpVoornaam.setEditable(false);

        jLabel6.setText("Locatie:");

        txtSpLocatie.setEditable(false);

        jLabel5.setText("Geslacht:");

        rbtSpGeslachtM.setText("M");
        rbtSpGeslachtM.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Both radio buttons are disabled and share no ButtonGroup, so the profile handler sets
        // both states itself to keep exactly one selected.
        rbtSpGeslachtM.setEnabled(false);
        rbtSpGeslachtM.setMargin(new Insets(0, 0, 0, 0));

        rbtSpGeslachtV.setText("V");
        rbtSpGeslachtV.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rbtSpGeslachtV.setEnabled(false);
        rbtSpGeslachtV.setMargin(new Insets(0, 0, 0, 0));

        jLabel7.setText("Score:");

        txtSpScore.setEditable(false);

        // Four 93-pixel labels line up beside 164-pixel text fields. The gender and score rows use
        // a second label column, placing the 37-pixel radio buttons and the 101-pixel score field
        // after their labels.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel2, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel3, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel4, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel6, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(txtSpLocatie, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                            .add(txtSpVoornaam, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                            .add(txtSpNaam, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                            .add(txtSpUsername, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                    )
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel5, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel7, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel2Layout.createSequentialGroup()
                                .add(rbtSpGeslachtM, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(rbtSpGeslachtV, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                            .add(txtSpScore, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
                    ))
                .addContainerGap())
        );
        // Rows start 23 pixels down and align on text baselines; the closing gap of at least 191
        // pixels absorbs any extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(23, 23, 23)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(txtSpUsername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtSpNaam, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtSpVoornaam, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtSpLocatie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(rbtSpGeslachtM)
                    .add(rbtSpGeslachtV))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(txtSpScore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(191, Short.MAX_VALUE))
        );

        GroupLayout pnlSpelersLayout = new GroupLayout(pnlSpelers);
        pnlSpelers.setLayout(pnlSpelersLayout);
        // The list panel and the profile panel sit side by side at their preferred widths, and the
        // trailing gap takes any extra width.
        pnlSpelersLayout.setHorizontalGroup(
            pnlSpelersLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlSpelersLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both panels stretch to the full available height.
        pnlSpelersLayout.setVerticalGroup(
            pnlSpelersLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlSpelersLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlSpelersLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The order of these addTab calls fixes the indexes the constructor uses for setIconAt.
        pnlServer.addTab("Spelers", null, pnlSpelers);

        // Server log area: monospaced and wrapping, filled by printMessage and by the Off branch
        // of the toggle.
        txtServerOutput.setColumns(20);
        txtServerOutput.setFont(new Font("Monospaced", 0, 12));
        txtServerOutput.setLineWrap(true);
        txtServerOutput.setRows(5);
        scpServerLog.setViewportView(txtServerOutput);

        jLabel8.setText("Server status:");

        btnClear.setText("Clear");
        btnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnClearActionPerformed(evt);
            }
        });

        btnOnOff.setText("On/Off");
        btnOnOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOnOffActionPerformed(evt);
            }
        });

        GroupLayout pnlServerBeheerLayout = new GroupLayout(pnlServerBeheer);
        pnlServerBeheer.setLayout(pnlServerBeheerLayout);
        // On/Off and Clear sit on the left. A stretchable gap of at least 188 pixels pushes the
        // status label to the right, and the log below fills the remaining width.
        pnlServerBeheerLayout.setHorizontalGroup(
            pnlServerBeheerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlServerBeheerLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlServerBeheerLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, pnlServerBeheerLayout.createSequentialGroup()
                        .add(scpServerLog, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(GroupLayout.TRAILING, pnlServerBeheerLayout.createSequentialGroup()
                        .add(btnOnOff, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .add(15, 15, 15)
                        .add(btnClear, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 188, Short.MAX_VALUE)
                        .add(jLabel8, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(lblServerStatus, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                        .add(23, 23, 23))
                )
            )
        );
        pnlServerBeheerLayout.setVerticalGroup(
            pnlServerBeheerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlServerBeheerLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlServerBeheerLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlServerBeheerLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel8)
                        .add(btnOnOff)
                        .add(btnClear))
                    .add(lblServerStatus, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scpServerLog, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                .addContainerGap())
        );

        pnlServer.addTab("Server..", null, pnlServerBeheer);

        btnClearChatlog.setText("Clear");
        btnClearChatlog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnClearChatlogActionPerformed(evt);
            }
        });

        // Chat log area, written only through printChatMessage and emptied by its own Clear
        // button.
        txtServerChatlog.setColumns(20);
        txtServerChatlog.setFont(new Font("Monospaced", 0, 12));
        txtServerChatlog.setLineWrap(true);
        txtServerChatlog.setRows(5);
        txtServerChatlog.setBorder(null);
        scpChatLog.setViewportView(txtServerChatlog);

        GroupLayout pnlChatlogLayout = new GroupLayout(pnlChatlog);
        pnlChatlog.setLayout(pnlChatlogLayout);
        pnlChatlogLayout.setHorizontalGroup(
            pnlChatlogLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlChatlogLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlChatlogLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(scpChatLog, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
                    .add(btnClearChatlog, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        pnlChatlogLayout.setVerticalGroup(
            pnlChatlogLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlChatlogLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnClearChatlog)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scpChatLog, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                .addContainerGap())
        );

        pnlServer.addTab("Chatlog", null, pnlChatlog);

        // Initial selection; the constructor later switches to the server tab.
        pnlServer.setSelectedComponent(pnlSpelers);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlServer, GroupLayout.DEFAULT_SIZE, 583, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlServer, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
        );

        // Sizes the frame to the layouts' preferred sizes, and with resizing disabled that size
        // stays fixed.
        pack();
    }// </editor-fold>

    /**
     * Runs when the close button is pressed. Only when a server was started does it stop s, if
     * set, and exit explicitly. Otherwise it does nothing, and the EXIT_ON_CLOSE default ends the
     * program after it returns.
     */
    private void formWindowClosing(WindowEvent evt) {
        if(gestart)
            {
                if(s != null)
                    s.stopServer();
                System.exit(0);
            }
    }

    /**
     * Empties the chat log only; the server log has its own Clear button.
     */
    private void btnClearChatlogActionPerformed(ActionEvent evt) {
        txtServerChatlog.setText("");
    }

    /**
     * Hands the selected Player to the server's kickPlayer and relies on s from an earlier On
     * click. With no selection nothing happens. The list itself is not changed here; it changes
     * only through updatePlayerList.
     */
    private void btnKickActionPerformed(ActionEvent evt)
    {
        if(lstSpelers.getSelectedValue() != null)
        {
            Player p = (Player) lstSpelers.getSelectedValue();

            if(p != null)
            {
                s.kickPlayer(p);
            }
        }
    }

    /**
     * Empties the server log, including any shutdown line written by the Off branch.
     */
    private void btnClearActionPerformed(ActionEvent evt)
    {
        txtServerOutput.setText("");
    }

    /**
     * Toggle driven by gestart. Starting always builds a fresh ServerApplTetris with this frame,
     * starts it and shows the On icon. Stopping stops the current instance, logs the shutdown,
     * shows Off and empties the player list. For example, On, Off, On creates two instances, and
     * the first is stopped before the second exists.
     */
    private void btnOnOffActionPerformed(ActionEvent evt)
    {
        if(!gestart)
            {
                // This frame is passed in so the server holds a reference to the window that
                // created it.
                s = new ServerApplTetris(this);
                s.start();
                gestart = true;
                
                lblServerStatus.setIcon(iconOn);
                lblServerStatus.setText(iconOn.getDescription());
            }
            else
            {
                if(s != null)
                {
                    s.stopServer();
                    // Has no trailing newline, unlike printMessage, so the next logged message
                    // continues on this same line.
                    txtServerOutput.append("Server shutdown: OK");
                }
                // gestart is cleared even when s is null, so the next click always takes the start
                // branch.
                gestart = false;
                
                lblServerStatus.setIcon(iconOff);
                lblServerStatus.setText(iconOff.getDescription());
                // Empties the player list so that no players from the stopped server stay listed.
                model.clear();
            }
    }
    
     /**
      * Resolves the name relative to this class's package through Class.getResource, so
      * images/on.jpg is looked up under vellaRex/images. Returns null instead of throwing when the
      * resource is absent.
      */
     private ImageIcon loadImageIconResource(String filename, String description)
    {
        ImageIcon imgIcon = null;
        
        URL picURL = getClass().getResource(filename);
        if (picURL != null)
        {
            imgIcon = new ImageIcon(picURL, description);
        }
        
        return imgIcon;
    }
    
    /**
     * Appends the message plus a newline to the server log, so each call adds at least one line.
     */
    public void printMessage(String message)
    {
        txtServerOutput.append(message + "\n");
        
    }
    
    private void exitForm(WindowEvent evt)
    {
        s.stopServer();
        System.exit(0);
    }
    
    /**
     * Fills the profile panel for the selected player. The username is set first, outside the try,
     * so it shows even when the lookups fail. The user id string is parsed to an int for both DAO
     * calls. A non-numeric id or a database error is printed to standard error, and the other
     * fields keep the previously viewed player's values.
     */
    private void btnBekijkProfielActionPerformed(ActionEvent evt)
    {
        if(lstSpelers.getSelectedValue() != null)
        {
            Player p = (Player) lstSpelers.getSelectedValue();
            Ranking ranking;
            Profiel profiel;

            if(p != null)
            {
                txtSpUsername.setText(p.getUsername());

                try
                {
                    // The ranking is fetched before the profile, so if this call throws, the
                    // profile lookup never runs and no field below is touched.
                    ranking = DaoRanking.getInstance().getRanking(Integer.parseInt(p.getUserId()));
                    profiel = DaoProfiel.getInstance().getProfiel(Integer.parseInt(p.getUserId()));

                    txtSpNaam.setText(profiel.getNaam());
                    txtSpVoornaam.setText(profiel.getVoornaam());
                    txtSpLocatie.setText(profiel.getLocatie());
                    // The score shown is the ranking's maximum score, turned into text by string
                    // concatenation.
                    txtSpScore.setText("" + ranking.getMaxScore());

                    // Only the exact string V selects V; any other value, such as v or M, selects
                    // M.
                    if(profiel.getGeslacht().equals("V"))
                    {
                        rbtSpGeslachtV.setSelected(true);
                        rbtSpGeslachtM.setSelected(false);
                    }
                    else
                    {
                        rbtSpGeslachtV.setSelected(false);
                        rbtSpGeslachtM.setSelected(true);
                    }
                }
                catch(NumberFormatException ex)
                {
                    ex.printStackTrace();
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }

            }
        }
    }
    
    private void cboOpvullen()
    {
        
    }
    
    /**
     * Rebuilds the list from onlineUsers, leaving it empty for an empty vector. pos is read once,
     * right after clear, so it is 0 and every add inserts at the front. For example, a vector of
     * A, B, C is shown as C, B, A.
     */
    void updatePlayerList(Vector<Player> onlineUsers)
    {
        model.clear();
        int pos = lstSpelers.getModel().getSize();
        for(Player p : onlineUsers)
        {
            model.add(pos, p);
        }
    }
    
    /**
     * Appends the message plus a newline to the Chatlog tab.
     */
    void printChatMessage(String message)
    {
        txtServerChatlog.append(message + "\n");
    }
    
    // Variables declaration - do not modify                     
    private JButton btnBekijkProfiel;
    private JButton btnClear;
    private JButton btnClearChatlog;
    private JButton btnKick;
    private JButton btnOnOff;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblServerStatus;
    /**
     * Raw JList; the kick and profile handlers cast its selected values to Player.
     */
    private JList lstSpelers;
    private JPanel pnlChatlog;
    private JTabbedPane pnlServer;
    private JPanel pnlServerBeheer;
    private JPanel pnlSpelers;
    private JRadioButton rbtSpGeslachtM;
    private JRadioButton rbtSpGeslachtV;
    private JScrollPane scpChatLog;
    private JScrollPane scpServerLog;
    private JTextArea txtServerChatlog;
    private JTextArea txtServerOutput;
    private JTextField txtSpLocatie;
    private JTextField txtSpNaam;
    private JTextField txtSpScore;
    private JTextField txtSpUsername;
    private JTextField txtSpVoornaam;    
    
    

    // End of variables declaration                   
}
