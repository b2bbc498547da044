package prenotazioni.view;

import java.util.Map;

import prenotazioni.model.Reservation;

/**
 * Views that show a map of reservations keyed by an integer.
 */
public interface IViewRemove extends IViewStandard{
	/**
	 * Set della map con tutte le prenotazioni da visualizzare.
	 * @param map Mappa dalla quale estrarre le prenotazioni.
	 */
void setMap(final Map<Integer,Reservation> map);
}
