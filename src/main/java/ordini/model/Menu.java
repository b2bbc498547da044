/*
 * Keeps the restaurant's products in one set per ProductType and answers lookups by flattening all
 * those sets into a single stream. The map either comes from the caller or is read from a saved
 * file; if reading fails, every category gets an empty set. Ids are treated as unique across the
 * whole menu, and saveMenu writes the same map back through FileManager.
 */
package ordini.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ordini.enumerations.ProductType;
import ordini.exceptions.ProductAlreadyPresentException;
import ordini.interfaces.IMenu;
import ordini.interfaces.IProduct;

import utils.FileManager;
import utils.Logger;

/**
 * Menu = Set of products with same category
 * Meals have stringhe extra e bibite size extra
 */
public final class Menu implements IMenu {

	/**
	 * Category to its products; every lookup other than getProductsByCategory walks all the sets.
	 */
	private Map<ProductType, Set<IProduct>> products;
	private static final String ERR_PROD_ALREADY_PRESENT = "Il piatto che si vuole aggiungere è gia nel Menu.";
	private static final String ERR_CANT_LOAD_MENU = "Impossibile caricare menu, creato uno nuovo";

	/**
	 * This class represents the menu of the restaurant
	 */
	public Menu(Map<ProductType, Set<IProduct>> menu) {
		// The caller's map is kept, not copied, so later changes to it show up in the menu.
		this.products = menu;
	}

	public Menu(String menuFile) {
		try {
			this.products = (HashMap<ProductType, Set<IProduct>>) FileManager.load(menuFile);
		} catch (IOException | ClassNotFoundException e) {
			this.products = new HashMap<>();
			// Filling every category keeps addProduct and getProductsByCategory from getting null
			// for a type.
			for(ProductType pt: ProductType.values()) {
				products.put(pt, new HashSet<>());
			}
			Logger.LOG.exception(ERR_CANT_LOAD_MENU, Logger.LogType.ERROR, e);
		}
	}

	@Override
	public void addProduct(IProduct product) throws ProductAlreadyPresentException {
		Objects.requireNonNull(product);
		ProductType type = product.getType();
		Set<IProduct> productsSameType = products.get(type);
		// The check is by id over every category, so a product with a reused id is rejected even
		// if its type differs.
		if(getProductById(product.getId()).isPresent()) {
			throw new ProductAlreadyPresentException(ERR_PROD_ALREADY_PRESENT);
		} else {
			productsSameType.add(product);
		}
	}

	@Override
	public void removeProduct(IProduct product) {
		// Removes from every category set, relying on the product's equals; an absent product
		// changes nothing.
		products.values().forEach(set -> set.remove(product));
	}

	@Override
	public void removeProduct(int id) {
		Optional<IProduct> prodToRemove = getProductById(id);
		if(prodToRemove.isPresent()) {
			removeProduct(prodToRemove.get());
		}
	}

	@Override
	public Set<IProduct> getProductsByCategory(ProductType category) {
		// Returns the stored set itself, so changes to it alter the menu.
		return products.get(category);
	}

	@Override
	public Optional<IProduct> getProductById(int id) {
		return stream().filter(product -> product.getId() == id).findFirst();
	}

	@Override
	public Optional<IProduct> getProductByName(String name) {
		return stream().filter(product -> product.getName().equals(name)).findFirst();
	}

	@Override
	public Set<IProduct> query(Predicate<? super IProduct> filter) {
		return stream().filter(filter).collect(Collectors.toSet());
	}

	@Override
	public Stream<IProduct> stream() {
		return products.values().stream().flatMap(set -> set.stream());
	}
	
	@Override
	public void saveMenu(String filePath) throws IOException {
		FileManager.save(products, filePath);
	}

	@Override
	public String toString() {
		return products.toString();
	}
}
