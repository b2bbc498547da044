package payment.model;

import java.time.DayOfWeek;

import main.TestSupport;

import ordini.enumerations.ProductType;
import ordini.interfaces.IMenu;
import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;
import ordini.model.Meal;
import ordini.model.Menu;
import ordini.model.Order;
import ordini.model.OrdersManager;
import ordini.model.OrdersModel;

import org.junit.Assert;
import org.junit.Test;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;

/**
 * This is a JUnit test to test the modul {@link IPaymentModel}.
 * 
 *
 */
public class PaymentModelTest {

    private final IProduct m1 = new Meal(1, 3.5, "crostini misti", ProductType.APPETIZER,
            "pane, funghi, olio, pomodorini");
    private final IProduct m2 = new Meal(2, 6.5, "tagliatelle al ragù", ProductType.FIRST, "tagliatelle, ragù");
    private final IProduct m3 = new Meal(3, 6.5, "ravioli burro e salvia", ProductType.FIRST, "burro, salvia");
    private IOrder o1;
    private DayImpl day;

    private void initialize() {
        // The config is loaded as the program does; a coming Sunday, which no other test books, is
        // open in the evening with room for every call's reservation.
        this.day = TestSupport.open(TestSupport.next(DayOfWeek.SUNDAY, 0), 20, new Time(19, 0), new Time(23, 0));

        // Each call adds a 3-person reservation to the shared singleton, and o1 takes its id.
        ReservationManager.getSingleton().add("Cliente", 3, this.day, new Time(20, 10));
        this.o1 = new Order(ReservationManager.getSingleton().getId("Cliente", 3, this.day,
                new Time(20, 10)));
        // The total of o1 is 1 × 3.5 + 2 × 6.5 = 16.5.
        this.o1.addProduct(this.m1, 1);
        this.o1.addProduct(this.m2, 2);
    }

    /**
     * Test goingDutch.
     */
    @Test
    public void testGoingDutch() {
        initialize();
        final OrdersManager ordMan = new OrdersManager();
        ordMan.addOrder(this.o1);
        final IMenu menu = new Menu("res/Menu.dat");
        final OrdersModel ordModel = new OrdersModel(menu, ordMan);

        final SplitBill goingDutch = new SplitBill();
        goingDutch.setOrdersModel(ordModel);
        goingDutch.setOrder(this.o1);
        final int id = ReservationManager.getSingleton().getId("Cliente", 3, this.day,
                new Time(20, 10));
        goingDutch.setPeople(ReservationManager.getSingleton().getReservationFromID(id).getNum());

        // 16.5 / 3 people = 5.5, already one decimal, so truncation leaves it unchanged.
        Assert.assertEquals(goingDutch.prevision(), 5.5, 0.001);
        goingDutch.pay();

        Assert.assertEquals(goingDutch.getPaid(), 5.5, 0.001);

        // The second and third pays bring paid to 16.5 with three payers, which is what checkTotal
        // needs. A settled checkTotal starts the count again for the next bill, so the payers are
        // counted before it.
        goingDutch.pay();
        goingDutch.pay();

        Assert.assertEquals(goingDutch.getPeoplePaid(), 3L);
        Assert.assertTrue(goingDutch.checkTotal());
    }

    /**
     * Test PayTheirOwn.
     */
    @Test
    public void testPayTheirOwn() {

        initialize();
        final OrdersManager ordMan = new OrdersManager();
        ordMan.addOrder(this.o1);
        final IMenu menu = new Menu("res/Menu.dat");
        final OrdersModel ordModel = new OrdersModel(menu, ordMan);

        final PayTheirOwn payTheirOwn = new PayTheirOwn();
        payTheirOwn.setOrdersModel(ordModel);
        payTheirOwn.setOrder(this.o1);
        // m1 is paid in full: paid is 3.5, leaving 2 × m2.
        payTheirOwn.setMeals(this.m1, 1);
        payTheirOwn.pay();

        Assert.assertEquals(payTheirOwn.getPaid(), 3.5, 0.001);

        payTheirOwn.setMeals(this.m2, 1);
        payTheirOwn.pay();

        // Only the product lists are compared, so the id of this helper order does not matter.
        // After one m2 is paid (paid 10.0), one m2 remains.
        final IOrder appOrd = new Order(1);
        appOrd.addProduct(m2, 1);

        Assert.assertEquals(payTheirOwn.restantMealInOrder().getProducts(), appOrd.getProducts());

        payTheirOwn.setMeals(this.m2, 1);
        payTheirOwn.pay();

        // The last m2 brings paid to 3.5 + 6.5 + 6.5 = 16.5, equal to the total.
        Assert.assertEquals(payTheirOwn.getPaid(), 16.5, 0.001);

        Assert.assertTrue(payTheirOwn.checkTotal());

        // Removes the order from the manager and the reservation from the singleton, both by the
        // order id.
        payTheirOwn.remove(this.o1.getId());
    }

    /**
     * Test OnePayAll.
     */
    @Test
    public void testOnePayAll() {

        initialize();
        // No orders model is set because setOrder and pay do not use it.
        final OnePayAll onePayAll = new OnePayAll();

        onePayAll.setOrder(this.o1);
        onePayAll.pay();

        Assert.assertEquals(onePayAll.getTotal(), 16.5, 0.001);
    }

    /**
     * Check if a throw exception throws the correct exception.
     */
    @Test
    public void testErrorGoingDutch() {

        // No initialize is needed, because each call here fails before any order is read.
        final SplitBill goingDutch = new SplitBill();
        try {
            goingDutch.setPeople(0);
        } catch (final IllegalArgumentException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            goingDutch.setPeople(-3);
        } catch (final IllegalArgumentException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            goingDutch.setMeals(this.m1, 2);
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

    }

    /**
     * Check if a throw exception throws the correct exception.
     */
    @Test
    public void testErrorPayTheirOwn() {
        initialize();

        final PayTheirOwn payTheirOwn = new PayTheirOwn();
        payTheirOwn.setOrder(this.o1);

        try {
            payTheirOwn.setMeals(this.m1, 0);
        } catch (final IllegalArgumentException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            payTheirOwn.setPeople(3);
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            payTheirOwn.setMeals(this.m1, 0);
        } catch (final IllegalArgumentException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            // 20 exceeds the single m1 in o1.
            payTheirOwn.setMeals(this.m1, 20);
        } catch (final IllegalArgumentException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            // m3 was never added to o1. Any IllegalArgumentException counts as success.
            payTheirOwn.setMeals(this.m3, 1);
        } catch (final IllegalArgumentException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            payTheirOwn.prevision();
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            payTheirOwn.getPeoplePaid();
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

    }

    /**
     * Check if a throw exception throws the correct exception.
     */
    @Test
    public void testErrorOnePayAll() {
        // Every call here throws before touching an order, so none is set.
        final OnePayAll onePayAll = new OnePayAll();

        try {
            onePayAll.setMeals(this.m3, 1);
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            onePayAll.setPeople(2);
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            onePayAll.prevision();
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

        try {
            onePayAll.getPeoplePaid();
        } catch (final UnsupportedOperationException e) {
            //this Test is success
        } catch (final Exception e) {
            Assert.fail("Wrong exception thrown");
        }

    }
}
