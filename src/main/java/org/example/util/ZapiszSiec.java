/*
 * Saves the held net as a PNML XML file named output.pnml. zapiszPlik builds a DOM with a pnml
 * root, one net and one page, each with fixed ids and names. It then fills the page with places,
 * transitions and arcs taken from the net, and serializes the result. The net field must be set
 * before zapiszPlik is called, because every write helper reads it.
 */
package org.example.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.example.siec.Siec;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ZapiszSiec {
    private Siec siec;


    /**
     * Keeps a reference, so later changes to the net before saving show up in the file.
     */
    public ZapiszSiec(Siec s){
        this.siec = s;
    }
    /**
     * A parser setup failure is only printed, and no file is written. Transformer failures are
     * rethrown unchecked.
     */
    public void zapiszPlik() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element results = doc.createElement("pnml");
            results.setAttribute("xmlns", "http://www.pnml.org/version-2009/grammar/pnml");
            doc.appendChild(results);

            //tworzenie sieci z metadanymi
            Element net = doc.createElement("net");
            // The net id, type, name and page id are constants, so every saved file carries the
            // same metadata.
            net.setAttribute("id","net0");
            net.setAttribute("type","http://www.pnml.org/version-2009/grammar/ptnet");
            results.appendChild(net);

            Element nazwaSieci = doc.createElement("name");
            Element nazwaText = doc.createElement("text");
            nazwaText.appendChild(doc.createTextNode("unnamed1_pn"));
            nazwaSieci.appendChild(nazwaText);
            net.appendChild(nazwaSieci);


            //tworzenie strony
            Element page = doc.createElement("page");
            page.setAttribute("id","page0");
            net.appendChild(page);

            Element nazwaStrony = doc.createElement("name");
            Element textStrony = doc.createElement("text");
            textStrony.appendChild(doc.createTextNode("DefaultPage"));
            nazwaStrony.appendChild(textStrony);
            page.appendChild(nazwaStrony);

            //dodawanie miejsc, tranzycji i łuków
            writePlaces(page, doc);
            writeTransitions(page, doc);
            writeArcs(page,doc);

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            // The path is relative to the working directory. Each call overwrites the previous
            // file.
            StreamResult result = new StreamResult("output.pnml");

            transformer.transform(source, result);


        //zabezpieczenia
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            throw new RuntimeException(e);
        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each place gets its id, a name and an initialMarking. The marking is turned into text by
     * string concatenation, e.g. 2 becomes "2".
     */
    private void writePlaces(Element page, Document doc) {
        siec.getMiejsca().forEach(p -> {
            Element place = doc.createElement("place");
            place.setAttribute("id", p.getId());

            Element name = doc.createElement("name");
            Element text = doc.createElement("text");
            text.appendChild(doc.createTextNode(p.getNazwa()));
            name.appendChild(text);
            place.appendChild(name);

            Element initialMarking = doc.createElement("initialMarking");
            Element textInitialMarking = doc.createElement("text");
            textInitialMarking.appendChild(doc.createTextNode(p.getInitMarking()+""));
            initialMarking.appendChild(textInitialMarking);
            place.appendChild(initialMarking);

            page.appendChild(place);
        });
    }
    /**
     * Transitions carry only an id and a name, with no marking or inscription.
     */
    private void writeTransitions(Element page, Document doc) {
        siec.getTranzycje().forEach(t -> {
            Element transition = doc.createElement("transition");
            transition.setAttribute("id", t.getId());

            Element name = doc.createElement("name");
            Element text = doc.createElement("text");
            text.appendChild(doc.createTextNode(t.getNazwa()));
            name.appendChild(text);
            transition.appendChild(name);

            page.appendChild(transition);
        });
    }
    /**
     * The source and target attributes take the ids of the connected elements from the arc.
     */
    private void writeArcs(Element page, Document doc) {
        siec.getLuki().forEach(l -> {
            Element arc = doc.createElement("arc");
            arc.setAttribute("id", l.getId());
            arc.setAttribute("source", l.getSuource());
            arc.setAttribute("target", l.getTarget());

            Element inscription = doc.createElement("inscription");
            Element text = doc.createElement("text");
            // The inscription is always "1", whatever the arc holds.
            text.appendChild(doc.createTextNode("1"));
            inscription.appendChild(text);
            arc.appendChild(inscription);

            page.appendChild(arc);
        });
    }




    public Siec getSiec() {
        return siec;
    }

    /**
     * Replaces the net that the next zapiszPlik call will write.
     */
    public void setSiec(Siec siec) {
        this.siec = siec;
    }
}
