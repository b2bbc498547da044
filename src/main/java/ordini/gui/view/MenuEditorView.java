package ordini.gui.view;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import ordini.interfaces.IMenuEditorController;
import ordini.interfaces.IMenuEditorView;

import utils.Config;
import utils.Settings;

/**
 * Implementazione di {@link IMenuEditorView}
 * 
 */
/* Composizione dei seguenti componenti: una
 * tabella mostrante lo stato di ogni 
 * oggetto IMeal contenuto all'interno
 * del model, una finestra di aggiunta di
 * piatti, relativi bottoni di rimozione/aggiunta
 * e salvataggio */
public class MenuEditorView extends AbstractBasicView implements IMenuEditorView {

	private final JTable tabMenu;
	private final JButton btnAdd, btnRemove, btnSave;
	private final JCheckBox warnConfirm; // checkbox di dontShowMeAgain
	/**
	 * Built with this view as owner during field initialisation and reused for every addition. Its
	 * text fields keep the last entered values.
	 */
	private final MenuEditorForm form = new MenuEditorForm(this); // dialog
	private final DefaultTableModel tabMenuModel;
		
	private static final String ADD = "Aggiungi";
	private static final String REMOVE = "Rimuovi";
	private static final String SAVE = "Salva menù";
	private static final String TITLE = "Menu editor";
	private static final String WARNING = "Attenzione";
	private static final String DONT_ASK_AGAIN = "Non ricordare più";
	private static final String ERR_NO_PROD_SELECTED = "Nessun piatto selezionato!";
	private static final String ERR_INVALID_FIELDS = "Errore, ricontrollare che i dati inseriti siano corretti!";
	private static final String WARN_MENU_CHANGES = "Attenzione, eliminare prodotti dal menu quando\n"
    		+ "sono già presenti ordini potrebbe causare problemi!";
	private static final int TAB_ID_COLUMN = 0; 
	private static final long serialVersionUID = 1L;
	private IMenuEditorController ctrl;
	 
    /**
     * Costruttore.
     * 
     * Implementa {@link AbstractBasicView} specificando
     * la concreta sottoclasse un {@link Dialog}.
     * 
     * @param c, il controller dell'interfaccia
     */
    public MenuEditorView(IMenuEditorController c) {
    	super(TITLE);
    
    	// applicativa
    	super.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
    	// attaching del controller
    	c.attachView(this);
    	// costruzione della table vuota
        tabMenu = new JTable(new MenuTableModel(new Object[][]{ }));
        tabMenu.setFillsViewportHeight(true); // il componente utilizza l'altezza del viewport
        
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
        gridBagLayout.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
        gridBagLayout.columnWeights = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0};
        // Only column 0, column 3 and row 0 take extra space, so the table grows with the window
        // while the button panel keeps its size.
        gridBagLayout.rowWeights = new double[]{1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        setLayout(gridBagLayout);
        
        GridBagConstraints gbConstraint = new GridBagConstraints();
        JScrollPane scrollPane = new JScrollPane(tabMenu);
        gbConstraint.gridwidth = 4;
        gbConstraint.gridheight = 7;
        gbConstraint.insets = new Insets(15, 15, 15, 15);
        gbConstraint.fill = GridBagConstraints.BOTH;
        gbConstraint.gridx = 0;
        gbConstraint.gridy = 0;
        getContentPane().add(scrollPane, gbConstraint);
        
        JPanel panel = new JPanel();
        // gridheight 7 carries over from the table, so the panel also spans all seven rows.
        gbConstraint.gridwidth = 3;
        gbConstraint.insets = new Insets(0, 0, 5, 5);
        gbConstraint.gridx = 4;
        getContentPane().add(panel, gbConstraint);
        
        Box verticalBox = Box.createVerticalBox();
        panel.add(verticalBox);
        
        btnAdd = createExpandedButton(ADD);
        btnRemove = createExpandedButton(REMOVE);
        btnSave = createExpandedButton(SAVE);
        
        verticalBox.add(btnAdd);
        verticalBox.add(btnRemove);
        verticalBox.add(btnSave);
        
        // Listeners are wired before tabMenuModel is assigned. The remove handler reads it only on
        // click, after construction has finished.
        setListeners();
        
        // The cast holds because the table was built with a MenuTableModel.
        tabMenuModel = (DefaultTableModel) tabMenu.getModel();
        CentAlignTableCellRenderer renderer = new CentAlignTableCellRenderer();

        // allineamento di default delle tabelle
        tabMenu.setDefaultRenderer(Integer.class, renderer);
        tabMenu.setDefaultRenderer(Double.class, renderer);       
        
        // aiuto visivo sulle modifiche funzionali al menù
        warnConfirm = new JCheckBox(DONT_ASK_AGAIN);

        // auto pack e centering
        this.pack();
        this.setLocationRelativeTo(null);
    }

	// convenience method
	private JButton createExpandedButton(String text) {
		JButton btn = new JButton(text);
      	btn.setHorizontalAlignment(SwingConstants.LEFT);
        // An unbounded max width with the minimum height lets the vertical Box stretch every
        // button to the widest one without making it taller.
        btn.setMaximumSize(new Dimension(Integer.MAX_VALUE, 
        		btn.getMinimumSize().height));
		return btn;
	}
    
    // settings dei listeners
    private void setListeners() {
        // aggiunta di un piatto
        btnAdd.addActionListener(e -> form.setVisible(true));

        // salvataggio
        btnSave.addActionListener(e -> ctrl.cmdSave());
        
        // rimozione
        btnRemove.addActionListener(e -> {
        	// algoritmo di individuazione di id
        	// basilare per tramite di table model
        	int selectedRow = tabMenu.getSelectedRow();
        	if (selectedRow == -1) {
        		notifyErrorOccurred(ERR_NO_PROD_SELECTED);
        		return;
        	}
        	// Column 0 holds the Integer id added by addData.
        	int id = (int) tabMenuModel.getValueAt(selectedRow, TAB_ID_COLUMN);
        	ctrl.cmdRemoveProduct(id);
        });
        
        // gestione di eventuali eccezioni di tipo
        // NumberFormatException (parsing di numero)
        form.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent e) {
                // Runs on every hide, including cancel and window close, so only a confirmed form
                // is passed on.
                if(form.isConfirmed()){
                	try {	                		                		
            		ctrl.cmdAddProduct(form.getID(), form.getName(), form.getProdType(), 
            				           form.getIngredients(), form.getPrice());
                	} catch (NumberFormatException ex) {
                		notifyErrorOccurred(ERR_INVALID_FIELDS);
                		// Showing the form again keeps the typed values so the user can correct
                		// them.
                		form.setVisible(true);
                	}
                }
            }
        });
    }
    
    /**
     * Add dei dati alla tabella.
     * 
     * @param id, il codice id del prodotto
     * @param name, il suo nome
     * @param ingredients, la stringa di ingredienti,
     *  nel caso fosse un oggetto IBeverage si considera
     *  la loro descrizione
     * @param price, il prezzo
     */
    @Override
    public void addData(int id, String name, String ingredients, double price) {
    	tabMenuModel.addRow(new Object[] { id, name, ingredients, price });
    }
    
    /**
     * Svuotamento della tabella corrente.
     */
    @Override
    public void clearData() {
    	tabMenuModel.setRowCount(0);
    }

    /**
     * Attaching del controller all'istante di costruzione.
     * 
     * Ogni view concreta di tipo {@link AbstractBasicView}
     * implementa un'interfaccia che dichiara il metodo.
     * 
     * @param c, il controller
     */
	@Override
	public void attachViewObserver(IMenuEditorController c) {
		ctrl = c;
	}   
	
	@Override
	public void showAddProductForm() {
		form.setVisible(true);
	}
	
	/**
	 * Apertura di {@link MenuEditorView}.
	 * 
	 * Oltre alla spedizione della notifica di aggiornamento,
	 * viene settato il campo visibile della finestra.
	 * 
	 */
	@Override
	public void open() {
		// tutela richiedendo sempre la notifica di update
		ctrl.cmdRefresh(this);
		// il warning viene mostrato in modo asincrono
		// sull'event dispatch thread
		SwingUtilities.invokeLater(new Runnable() {
			// Deferred with invokeLater because setVisible on this modal dialog blocks until it
			// closes. The queued warning runs while the editor is already showing.
			@Override
			public void run() {
				// controllo sull'abilitazione del warning
		  		if (Config.getBoolean(Settings.SHOW_MENU_WARNING.name())) {
		  			// A null parent centres the warning on screen. The checkbox is passed as part
		  			// of the message, so it appears inside the dialog.
		  			JOptionPane.showMessageDialog(null, 
		  					new Object[] {WARN_MENU_CHANGES, warnConfirm}, 
		  					WARNING, 
		  					JOptionPane.WARNING_MESSAGE);
		  		
		  			// salvataggio nel file di configurazione dell'utente
		  			if (warnConfirm.isSelected()) {
		  				// Stored as the text "false", so the check above reads false on later
		  				// openings. The checkbox is a field, so its state also persists for this
		  				// view.
		  				Config.setProperty(Settings.SHOW_MENU_WARNING.name(), "false");
				    	Config.saveCfgFile();
		  			}
		  		}
			}
		});
		// il menù viene aperto
		setVisible(true);
	}
}
