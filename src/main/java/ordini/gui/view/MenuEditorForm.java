package ordini.gui.view;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import ordini.enumerations.ProductType;

/**
 * Form di aggiunta di un {@link ordini.interfaces.IMeal}.
 * 
 */
public class MenuEditorForm extends JDialog {

	
	private static final long serialVersionUID = 1L;
	private final JLabel lblSizeIngr;
    private final JComboBox<ProductType> cbCategory;
    private final Border errBorder = BorderFactory.createLineBorder(Color.red);
    private final Border defBorder = BorderFactory.createLineBorder(Color.gray);
    /**
     * Set true only by a valid confirm. Cancel and window closing reset it, and the owner reads it
     * after the dialog hides.
     */
    private boolean confirmed; 
    /**
     * Links each strategy field to its text field. The getters look fields up by display name
     * through this map, so names must stay unique.
     */
    private final Map<IFormField, JTextField> map = new HashMap<>();
    private final IFormStrategy<String> strategy = new MenuEditorFormStrategy();
    
    private static final String INFO_LBL = "Aggiungi un piatto al menù:";
    private static final String TITLE = "Aggiungi piatto";
    private static final String CONFIRM = "Conferma";
    private static final String CANCEL = "Cancella";
    private static final String CATEGORY = "Categoria";
    private static final String INGREDIENTS = "Ingredienti";
    private static final String NAME = "Nome";
    private static final String ID = "ID";
    private static final String PRICE = "Prezzo" ;
    private static final String SIZE = "Formato";
    private static final String SIZE_INFO = " (es. caraffa da 0.5 L)";
    private static final String INGR_INFO = " (separati da una virgola)";
    private static final String ERR_INVALID_FIELDS = "Alcuni campi contengono un valore non valido!";
    private static final String ERR_DIAL_TITLE = "Errore!";
    
   /**
    * Costruzione.
    * 
    * Il form è una JDialog non modale.
    * Il campo {@link #cbCategory} considera di default l'iniziale valore
    * enumerativo di {@link ProductType}. Tale campo aggiorna il form in fase
    * di runtime.
    * 
    * @param owner, la finestra proprietaria
    */
    public MenuEditorForm(Dialog owner) {
        // This JDialog constructor makes a modeless dialog, so setVisible does not block.
        // MenuEditorView learns the outcome through the component-hidden event instead.
        super(owner, TITLE);
        
        // definita una collezzione finita di campi 
        List<IFormField> fields = strategy.fields();
        
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Rows 3 to 6 hold the labels and text fields and row 8 the buttons. Columns 1 and 3 carry
        // the content and share extra width equally.
        gridBagLayout.columnWidths = new int[]{0, 0, 0, 0, 0, 0};
        gridBagLayout.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
        gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0, 1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        setLayout(gridBagLayout);
        GridBagConstraints gbConstraint = new GridBagConstraints();

    	JLabel lblAddProdToMenu = new JLabel(INFO_LBL);
        gbConstraint.insets = new Insets(15, 15, 15, 15);
        gbConstraint.gridx = 1;
        gbConstraint.gridy = 0;
        add(lblAddProdToMenu, gbConstraint);
    	
        JLabel lblCategory = new JLabel(CATEGORY);
        // The same constraints object is reused, so anchor, insets and fill set here carry over to
        // every later add unless overwritten.
        gbConstraint.anchor = GridBagConstraints.WEST;
        gbConstraint.insets = new Insets(0, 15, 5, 15);
        gbConstraint.gridx = 1;
        gbConstraint.gridy = 2;
        getContentPane().add(lblCategory, gbConstraint);
        
        cbCategory = new JComboBox<>();
        // The first ProductType constant is selected by default. The listener fires only on later
        // changes, so the label starts with the ingredients text.
        cbCategory.setModel(new DefaultComboBoxModel<>(ProductType.values()));
        cbCategory.addActionListener(new ProductTypeChangeLister());
        gbConstraint.fill = GridBagConstraints.HORIZONTAL;
        gbConstraint.gridx = 3;
        gbConstraint.gridy = 2;
        add(cbCategory, gbConstraint);

        // disposizione degli elementi del form
    	JButton btnConfirm = new JButton(CONFIRM);
        gbConstraint.fill = GridBagConstraints.BOTH;
        gbConstraint.insets = new Insets(15, 15, 15, 15);
        gbConstraint.gridx = 1;
        gbConstraint.gridy = 8;
        add(btnConfirm, gbConstraint);
        
        JButton btnCancel = new JButton(CANCEL);
        gbConstraint.fill = GridBagConstraints.BOTH;
        gbConstraint.insets = new Insets(15, 15, 15, 15);
        gbConstraint.gridx = 3;
        gbConstraint.gridy = 8;
        add(btnCancel, gbConstraint);

        // attaching di un eventListener al bottone di conferma
        btnConfirm.addActionListener((e) -> {
        	// viene generata una mappa dinamica
        	// dei risultati di tutti i predicati di tutti i campi
        	Map<String, Boolean> mapToPass = fields.stream()
        			.collect(Collectors.toMap(
        					// chiave
        					f -> f.getName(), 
        					// valore
        					f -> f.getPredicate().test(map.get(f).getText())));
        	
        	// colorazioni dei campi relativi
        	mapToPass.entrySet().forEach(f -> {
        		// Valid fields are reset to grey, so a red border from an earlier attempt clears
        		// once the value is corrected.
        		Optional<JTextField> optField = fieldByName(f.getKey());
            	// grigio
           		if (f.getValue())
           			optField.get().setBorder(defBorder);
           		// rosso
           		else if (optField.isPresent()){
           			optField.get().setBorder(errBorder);
           		}
        	});
        	
        	// comportamento in base
        	// al predicato generale
        	if (mapToPass.entrySet().stream()
        		.allMatch(x -> x.getValue())) {
        		// Hiding rather than disposing keeps the values readable by the getters and fires
        		// componentHidden for the owner.
        		confirmed = true;
        		setVisible(false);
        	} else {
        		// The form stays open, with the invalid fields outlined in red.
        		showErrorDialog(ERR_INVALID_FIELDS);
        	}
        	
        });

        // listener della chiusura del frame: cancel
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing from the title bar counts as cancel. The default close operation only
                // hides the dialog, so the hidden event still fires.
                confirmed = false;
            }
        });
        
        // bottone di cancellazione viene
        // contraddistinto da un operazione di chiusura
        btnCancel.addActionListener((e) -> {
            confirmed = false;
            setVisible(false);
        });

        gbConstraint.insets = new Insets(0, 15, 5, 15);
        gbConstraint.fill = GridBagConstraints.HORIZONTAL;
        gbConstraint.gridx = 3;

        int y = 3;
        JTextField field;
        
        // Text fields go in column 3 from row 3 down, in list order. The labels below assume that
        // order is ID, name, price, ingredients.
        for (int idx = 0; idx < fields.size(); idx++) {
            IFormField f = fields.get(idx);
            field = new JTextField(f.getLength());
            gbConstraint.gridy = y;
            add(field, gbConstraint);
            map.put(f, field);
            y++;
        }
        
        gbConstraint.gridx = 1;
        gbConstraint.gridy = 3;
        
        JLabel lbl = new JLabel(ID);
        add(lbl, gbConstraint);

        gbConstraint.gridy = 4;
        lbl = new JLabel(NAME);
        add(lbl, gbConstraint);
        
        gbConstraint.gridy = 5;
        lbl = new JLabel(PRICE);
        add(lbl, gbConstraint);

        // This label on row 6 switches between ingredients and size text with the category. The
        // text field beside it is always the INGREDIENTS field.
        lblSizeIngr = new JLabel(INGREDIENTS + INGR_INFO);
        gbConstraint.gridy = 6;
        add(lblSizeIngr, gbConstraint);

        // pack della finestra
        pack();
         
        // centralizza la finestra rispetto al proprietario
        setLocationRelativeTo(owner);
    }

    // listener del comboBox del tipo di prodotto
    private class ProductTypeChangeLister implements ActionListener {
    	
        @Override
        public void actionPerformed(ActionEvent e) {
        	if(getProdType() == ProductType.DRINK) {
        		lblSizeIngr.setText(SIZE + SIZE_INFO);
        	} else { 
        		lblSizeIngr.setText(INGREDIENTS + INGR_INFO);
        	}
        }
    }
    
    /**
     * Getters ID tramite optionals.
     * 
     * @return l'integer relativo all'id,
     * oppure un risultato di errore (-1).
     */
    public int getID(){
    	// Throws NumberFormatException on non-numeric text, because the field predicate only
    	// checks that something was typed. -1 is returned only when no field is named ID.
    	Optional<JTextField> tfID = fieldByName(ID);
    	if (tfID.isPresent()) {
    		return Integer.parseInt(tfID.get().getText());
    	} else {
    		return -1;
    	}
    }

    /**
     * Getters Nome tramite optionals.
     * 
     * @return il Nome,
     * oppure un risultato di errore (stringa vuota).
     */
    @Override
    public String getName() { 
    	// This overrides Component.getName, so any Swing code asking this dialog for its component
    	// name receives the typed product name.
    	Optional<JTextField> tfName = fieldByName(NAME);
    	if (tfName.isPresent()) {
    		return tfName.get().getText();
    	} else {
    		return "";
    	}
    } 
 
    /**
     * Getters del prezzo tramite optionals.
     * 
     * @return il prezzo,
     * oppure un risultato di errore (-1.d).
     */
    public double getPrice() { 
    	Optional<JTextField> tfPrice = fieldByName(PRICE);
    	if (tfPrice.isPresent()) {
    		// Same NumberFormatException rule as getID. Double.parseDouble accepts "2.5" but
    		// rejects a comma decimal such as "2,5".
    		return Double.parseDouble(tfPrice.get().getText());
    	} else {
    		return -1;
    	}
    } 
    
    /**
     * Getters della categoria.
     * 
     * @return la categoria del prodotto.
     */
    public ProductType getProdType(){ 
        // The combo model is built only from ProductType.values(), so the cast matches every
        // selectable item.
        return (ProductType) cbCategory.getSelectedItem();
    }
    
    /**
     * Getters degli ingredienti tramite optionals.
     * 
     * @return gli ingredienti,
     * oppure un risultato di errore (stringa vuota).
     */
    public String getIngredients() { 
    	Optional<JTextField> tfIngredients = fieldByName(INGREDIENTS);
    	if (tfIngredients.isPresent()) {
    		return tfIngredients.get().getText();
    	} else {
    		return "";
    	}
    } 

    /**
     * 
     * @return true se il form e stato confermato, false altrimenti.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
    
    // restituisce il campo di testo associato al nome passato
   private Optional<JTextField> fieldByName(String name){
    	// The first field whose name matches wins. An unknown name yields an empty Optional, which
    	// the getters turn into -1 or an empty string.
    	return map.entrySet().stream()
    		.filter(f -> f.getKey().getName().equals(name))
    		.map(f -> f.getValue())
    		.findFirst();
    }
   
   // convenience method
   private void showErrorDialog(String msg) {
	   JOptionPane.showMessageDialog(this, msg, ERR_DIAL_TITLE, JOptionPane.ERROR_MESSAGE);
   }
}
