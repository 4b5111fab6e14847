<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Ayuda del editor</title>
  <maps>
    <homeID>editor</homeID>
    <mapref location="es_ES/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contenido</label>
    <type>javax.help.TOCView</type>
    <data>es_ES/toc.xml</data>
  </view>
</helpset>
